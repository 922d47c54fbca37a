package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.time.Instant

public class Repository private constructor(builder: Builder) {
    public val createdAt: Instant? = builder.createdAt
    public val encryptionConfiguration: EncryptionConfiguration? = builder.encryptionConfiguration
    public val imageScanningConfiguration: ImageScanningConfiguration? = builder.imageScanningConfiguration
    public val imageTagMutability: ImageTagMutability? = builder.imageTagMutability
    public val registryId: String? = builder.registryId
    public val repositoryArn: String? = builder.repositoryArn
    public val repositoryName: String? = builder.repositoryName
    public val repositoryUri: String? = builder.repositoryUri

    public class Builder {
        public var createdAt: Instant? = null
        public var encryptionConfiguration: EncryptionConfiguration? = null
        public var imageScanningConfiguration: ImageScanningConfiguration? = null
        public var imageTagMutability: ImageTagMutability? = null
        public var registryId: String? = null
        public var repositoryArn: String? = null
        public var repositoryName: String? = null
        public var repositoryUri: String? = null

        internal fun build(): Repository = Repository(this)
    }
}
