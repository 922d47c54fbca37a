/*
 * Holds the total count of images that the preview marks as expiring; it is null when the
 * deserializer did not set it.
 */
package aws.sdk.kotlin.services.ecr.model

public class LifecyclePolicyPreviewSummary private constructor(builder: Builder) {
    public val expiringImageTotalCount: Int? = builder.expiringImageTotalCount

    public class Builder {
        public var expiringImageTotalCount: Int? = null

        internal fun build(): LifecyclePolicyPreviewSummary = LifecyclePolicyPreviewSummary(this)
    }
}
