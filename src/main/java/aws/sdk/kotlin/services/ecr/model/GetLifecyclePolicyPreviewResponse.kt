/*
 * Result of a lifecycle policy preview: the policy text, the repository and registry ids, a
 * status, a summary count of expiring images, and one page of per-image results with a nextToken.
 * Every field is nullable.
 */
package aws.sdk.kotlin.services.ecr.model

public class GetLifecyclePolicyPreviewResponse private constructor(builder: Builder) {
    public val lifecyclePolicyText: String? = builder.lifecyclePolicyText
    public val nextToken: String? = builder.nextToken
    public val previewResults: List<LifecyclePolicyPreviewResult>? = builder.previewResults
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName
    /**
     * One of the four LifecyclePolicyPreviewStatus values, or null if the deserializer did not set
     * it.
     */
    public val status: LifecyclePolicyPreviewStatus? = builder.status
    public val summary: LifecyclePolicyPreviewSummary? = builder.summary

    public class Builder {
        public var lifecyclePolicyText: String? = null
        public var nextToken: String? = null
        public var previewResults: List<LifecyclePolicyPreviewResult>? = null
        public var registryId: String? = null
        public var repositoryName: String? = null
        public var status: LifecyclePolicyPreviewStatus? = null
        public var summary: LifecyclePolicyPreviewSummary? = null

        internal fun build(): GetLifecyclePolicyPreviewResponse = GetLifecyclePolicyPreviewResponse(this)
    }
}
