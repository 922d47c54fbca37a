/*
 * Identifies an image by digest, tag or both, for use in DescribeImagesRequest.imageIds; both
 * fields are optional here, so the class itself enforces neither.
 */
package aws.sdk.kotlin.services.ecr.model

public class ImageIdentifier private constructor(builder: Builder) {
    public val imageDigest: String? = builder.imageDigest
    public val imageTag: String? = builder.imageTag

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ImageIdentifier = Builder().apply(block).build()
    }

    public class Builder {
        public var imageDigest: String? = null
        public var imageTag: String? = null

        @PublishedApi
        internal fun build(): ImageIdentifier = ImageIdentifier(this)
    }
}
