package aws.sdk.kotlin.services.ecr.model

/**
 * Immutable once built. Instances come only from the companion invoke or copy, and both go through
 * Builder.
 */
public class GetAuthorizationTokenRequest private constructor(builder: Builder) {
    @Deprecated(message = "No longer recommended for use. See AWS API documentation for more details.")
    /**
     * A list of AWS account IDs that are associated with the registries for which to get
     * AuthorizationData objects.
     */
    public val registryIds: List<String>? = builder.registryIds

    override fun toString(): String = buildString {
        append("GetAuthorizationTokenRequest(")
        append("registryIds=$registryIds")
        append(")")
    }

    /**
     * Only registryIds counts, and a null list hashes to 0. So every request left unset hashes to
     * 0, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return registryIds?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetAuthorizationTokenRequest

        if (registryIds != other.registryIds) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): GetAuthorizationTokenRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetAuthorizationTokenRequest = Builder().apply(block).build()
    }

    public class Builder() {
        @Deprecated(message = "No longer recommended for use. See AWS API documentation for more details.")
        /**
         * A list of AWS account IDs that are associated with the registries for which to get
         * AuthorizationData objects.
         */
        public var registryIds: List<String>? = null

        /**
         * PublishedApi lets the public inline copy and invoke call this internal constructor and
         * build from the caller's code.
         */
        @PublishedApi
        internal constructor(x: GetAuthorizationTokenRequest) : this() {
            this.registryIds = x.registryIds
        }

        @PublishedApi
        internal fun build(): GetAuthorizationTokenRequest = GetAuthorizationTokenRequest(this)
    }
}
