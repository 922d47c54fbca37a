/*
 * Input for DescribePullThroughCacheRules: an optional list of repository prefixes, set through
 * the companion invoke block; leaving it null passes null on to the serializer.
 */
package aws.sdk.kotlin.services.ecr.model

public class DescribePullThroughCacheRulesRequest private constructor(builder: Builder) {
    public val ecrRepositoryPrefixes: List<String>? = builder.ecrRepositoryPrefixes

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribePullThroughCacheRulesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var ecrRepositoryPrefixes: List<String>? = null

        @PublishedApi
        internal fun build(): DescribePullThroughCacheRulesRequest = DescribePullThroughCacheRulesRequest(this)
    }
}
