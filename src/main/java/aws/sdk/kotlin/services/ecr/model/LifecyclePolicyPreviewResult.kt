/*
 * One image's entry in a preview page: its digest, its tags and the priority of the lifecycle rule
 * that applied; appliedRulePriority is nullable, so its absence needs handling.
 */
package aws.sdk.kotlin.services.ecr.model

public class LifecyclePolicyPreviewResult private constructor(builder: Builder) {
    public val appliedRulePriority: Int? = builder.appliedRulePriority
    public val imageDigest: String? = builder.imageDigest
    public val imageTags: List<String>? = builder.imageTags

    public class Builder {
        public var appliedRulePriority: Int? = null
        public var imageDigest: String? = null
        public var imageTags: List<String>? = null

        internal fun build(): LifecyclePolicyPreviewResult = LifecyclePolicyPreviewResult(this)
    }
}
