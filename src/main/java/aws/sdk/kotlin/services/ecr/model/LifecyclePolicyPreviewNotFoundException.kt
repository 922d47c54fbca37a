/*
 * Error for a missing lifecycle policy preview; the Builder's message is the only value passed to
 * EcrException.
 */
package aws.sdk.kotlin.services.ecr.model

public class LifecyclePolicyPreviewNotFoundException private constructor(builder: Builder) : EcrException(builder.message) {
    public class Builder {
        public var message: String? = null

        internal fun build(): LifecyclePolicyPreviewNotFoundException = LifecyclePolicyPreviewNotFoundException(this)
    }
}
