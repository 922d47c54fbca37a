/*
 * Immutable response holding four nullable fields, copied once from a Builder at construction.
 * There is no companion invoke, and build is internal, so only code inside this module can create
 * instances.
 */
package aws.sdk.kotlin.services.ecr.model

public class StartImageScanResponse private constructor(builder: Builder) {
    public val imageId: ImageIdentifier? = builder.imageId
    public val imageScanStatus: ImageScanStatus? = builder.imageScanStatus
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName

    public class Builder {
        public var imageId: ImageIdentifier? = null
        public var imageScanStatus: ImageScanStatus? = null
        public var registryId: String? = null
        public var repositoryName: String? = null

        internal fun build(): StartImageScanResponse = StartImageScanResponse(this)
    }
}
