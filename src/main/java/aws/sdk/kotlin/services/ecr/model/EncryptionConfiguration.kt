package aws.sdk.kotlin.services.ecr.model

public class EncryptionConfiguration private constructor(builder: Builder) {
    public val encryptionType: EncryptionType? = builder.encryptionType
    public val kmsKey: String? = builder.kmsKey

    public class Builder {
        public var encryptionType: EncryptionType? = null
        public var kmsKey: String? = null

        internal fun build(): EncryptionConfiguration = EncryptionConfiguration(this)
    }
}
