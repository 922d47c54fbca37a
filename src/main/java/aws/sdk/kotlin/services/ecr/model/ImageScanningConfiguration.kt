package aws.sdk.kotlin.services.ecr.model

public class ImageScanningConfiguration private constructor(builder: Builder) {
    public val scanOnPush: Boolean? = builder.scanOnPush

    public class Builder {
        public var scanOnPush: Boolean? = null

        internal fun build(): ImageScanningConfiguration = ImageScanningConfiguration(this)
    }
}
