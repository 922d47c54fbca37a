/*
 * Holds the pull-through cache rules from the operation; the list is nullable, so callers need a
 * null check or orEmpty before iterating.
 */
package aws.sdk.kotlin.services.ecr.model

public class DescribePullThroughCacheRulesResponse private constructor(builder: Builder) {
    public val pullThroughCacheRules: List<PullThroughCacheRule>? = builder.pullThroughCacheRules

    public class Builder {
        public var pullThroughCacheRules: List<PullThroughCacheRule>? = null

        internal fun build(): DescribePullThroughCacheRulesResponse = DescribePullThroughCacheRulesResponse(this)
    }
}
