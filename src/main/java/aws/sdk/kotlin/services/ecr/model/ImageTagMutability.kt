package aws.sdk.kotlin.services.ecr.model

public enum class ImageTagMutability(public val value: String) {
    MUTABLE("MUTABLE"),
    IMMUTABLE("IMMUTABLE");

    public companion object {
        public fun fromValue(value: String): ImageTagMutability = entries.first { it.value == value }
    }
}
