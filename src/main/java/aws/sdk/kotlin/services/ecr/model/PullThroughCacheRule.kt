/*
 * Describes one pull-through cache rule: the ECR repository prefix, the upstream registry URL it
 * maps to, and when it was created. All three are nullable and fixed at construction.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.time.Instant

public class PullThroughCacheRule private constructor(builder: Builder) {
    public val createdAt: Instant? = builder.createdAt
    public val ecrRepositoryPrefix: String? = builder.ecrRepositoryPrefix
    public val upstreamRegistryUrl: String? = builder.upstreamRegistryUrl

    public class Builder {
        public var createdAt: Instant? = null
        public var ecrRepositoryPrefix: String? = null
        public var upstreamRegistryUrl: String? = null

        internal fun build(): PullThroughCacheRule = PullThroughCacheRule(this)
    }
}
