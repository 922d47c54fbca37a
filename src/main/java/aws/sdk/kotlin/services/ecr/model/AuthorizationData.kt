/*
 * Holds an authorization token with its expiry instant and proxy endpoint, each read once from a
 * Builder; only code in this module can build it, since build is internal.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.smithy.kotlin.runtime.time.Instant

public class AuthorizationData private constructor(builder: Builder) {
    public val authorizationToken: String? = builder.authorizationToken
    public val expiresAt: Instant? = builder.expiresAt
    public val proxyEndpoint: String? = builder.proxyEndpoint

    public class Builder {
        public var authorizationToken: String? = null
        public var expiresAt: Instant? = null
        public var proxyEndpoint: String? = null

        internal fun build(): AuthorizationData = AuthorizationData(this)
    }
}
