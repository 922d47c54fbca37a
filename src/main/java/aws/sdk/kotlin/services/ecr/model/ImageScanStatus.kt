/*
 * Pairs a ScanStatus with a free-text description; only module code can build it, since build is
 * internal.
 */
package aws.sdk.kotlin.services.ecr.model

public class ImageScanStatus private constructor(builder: Builder) {
    public val description: String? = builder.description
    public val status: ScanStatus? = builder.status

    public class Builder {
        public var description: String? = null
        public var status: ScanStatus? = null

        internal fun build(): ImageScanStatus = ImageScanStatus(this)
    }
}
