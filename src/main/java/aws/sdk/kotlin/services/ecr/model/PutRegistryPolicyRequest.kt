/*
 * Carries the registry policy text as an opaque string; nothing here parses or validates it, and
 * the builder accepts null.
 */
package aws.sdk.kotlin.services.ecr.model

public class PutRegistryPolicyRequest private constructor(builder: Builder) {
    public val policyText: String? = builder.policyText

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutRegistryPolicyRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var policyText: String? = null

        @PublishedApi
        internal fun build(): PutRegistryPolicyRequest = PutRegistryPolicyRequest(this)
    }
}
