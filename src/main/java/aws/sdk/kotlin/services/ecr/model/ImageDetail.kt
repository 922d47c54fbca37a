/*
 * Describes one image in a DescribeImages page by digest, push time and tags; the tags are
 * nullable, which is why callers use orEmpty when printing them.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.time.Instant

public class ImageDetail private constructor(builder: Builder) {
    public val imageDigest: String? = builder.imageDigest
    public val imagePushedAt: Instant? = builder.imagePushedAt
    public val imageTags: List<String>? = builder.imageTags

    public class Builder {
        public var imageDigest: String? = null
        public var imagePushedAt: Instant? = null
        public var imageTags: List<String>? = null

        internal fun build(): ImageDetail = ImageDetail(this)
    }
}
