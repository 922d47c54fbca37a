package aws.sdk.kotlin.services.ecr.model

public enum class EncryptionType(public val value: String) {
    AES256("AES256"),
    KMS("KMS");

    public companion object {
        public fun fromValue(value: String): EncryptionType = entries.first { it.value == value }
    }
}
