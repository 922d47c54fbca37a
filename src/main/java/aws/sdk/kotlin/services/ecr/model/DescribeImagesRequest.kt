/*
 * Carries the DescribeImages input: repository, registry, image ids, filter and paging fields,
 * each nullable and taken from the Builder once, at construction.
 */
package aws.sdk.kotlin.services.ecr.model

public class DescribeImagesRequest private constructor(builder: Builder) {
    public val filter: DescribeImagesFilter? = builder.filter
    /**
     * The caller's list reference is kept as is, not copied.
     */
    public val imageIds: List<ImageIdentifier>? = builder.imageIds
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeImagesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var filter: DescribeImagesFilter? = null
        public var imageIds: List<ImageIdentifier>? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var registryId: String? = null
        public var repositoryName: String? = null

        @PublishedApi
        internal fun build(): DescribeImagesRequest = DescribeImagesRequest(this)
    }
}
