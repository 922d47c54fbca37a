/*
 * Holds one page of image details plus a nextToken; only module code can build it, through the
 * internal build.
 */
package aws.sdk.kotlin.services.ecr.model

public class DescribeImagesResponse private constructor(builder: Builder) {
    public val imageDetails: List<ImageDetail>? = builder.imageDetails
    public val nextToken: String? = builder.nextToken

    public class Builder {
        public var imageDetails: List<ImageDetail>? = null
        public var nextToken: String? = null

        internal fun build(): DescribeImagesResponse = DescribeImagesResponse(this)
    }
}
