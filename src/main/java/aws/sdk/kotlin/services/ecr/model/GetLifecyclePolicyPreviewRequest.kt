/*
 * Input for the preview call: a repository name plus maxResults and nextToken for paging, all
 * nullable. Callers build it through the companion invoke, whose inline body requires build to be
 * @PublishedApi.
 */
package aws.sdk.kotlin.services.ecr.model

public class GetLifecyclePolicyPreviewRequest private constructor(builder: Builder) {
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetLifecyclePolicyPreviewRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var repositoryName: String? = null

        @PublishedApi
        internal fun build(): GetLifecyclePolicyPreviewRequest = GetLifecyclePolicyPreviewRequest(this)
    }
}
