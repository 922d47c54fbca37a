/*
 * Input naming the repository whose lifecycle policy to fetch; repositoryName is nullable here, so
 * nothing in this class stops an empty request from being built.
 */
package aws.sdk.kotlin.services.ecr.model

public class GetLifecyclePolicyRequest private constructor(builder: Builder) {
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetLifecyclePolicyRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var repositoryName: String? = null

        @PublishedApi
        internal fun build(): GetLifecyclePolicyRequest = GetLifecyclePolicyRequest(this)
    }
}
