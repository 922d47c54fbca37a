/*
 * Immutable holder for the list of authorization data returned by the token call, built only
 * through the nested mutable Builder. Callers create it with the companion invoke, which applies a
 * block to a fresh Builder and calls build; copy seeds a Builder from an existing instance so
 * edits yield a new object. The list reference is passed along as is, not copied.
 */
package aws.sdk.kotlin.services.ecr.model

public class GetAuthorizationTokenResponse private constructor(builder: Builder) {
    /**
     * A list of authorization token data objects.
     */
    public val authorizationData: List<AuthorizationData>? = builder.authorizationData

    override fun toString(): String = buildString {
        append("GetAuthorizationTokenResponse(")
        append("authorizationData=$authorizationData")
        append(")")
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, matching an instance whose field was never set.
        return authorizationData?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime classes must match, so a subclass instance never compares equal.
        if (other == null || this::class != other::class) return false

        other as GetAuthorizationTokenResponse

        if (authorizationData != other.authorizationData) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): GetAuthorizationTokenResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetAuthorizationTokenResponse = Builder().apply(block).build()
    }

    public class Builder() {
        /**
         * A list of authorization token data objects.
         */
        public var authorizationData: List<AuthorizationData>? = null

        /**
         * Marked PublishedApi because the public inline copy calls it, which keeps this internal
         * constructor reachable from inlined caller code.
         */
        @PublishedApi
        internal constructor(x: GetAuthorizationTokenResponse) : this() {
            this.authorizationData = x.authorizationData
        }

        @PublishedApi
        internal fun build(): GetAuthorizationTokenResponse = GetAuthorizationTokenResponse(this)
    }
}
