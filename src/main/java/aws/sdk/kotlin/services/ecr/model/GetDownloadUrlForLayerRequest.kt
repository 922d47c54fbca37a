package aws.sdk.kotlin.services.ecr.model

public class GetDownloadUrlForLayerRequest private constructor(builder: Builder) {
    /**
     * The digest of the image layer to download.
     */
    public val layerDigest: String? = builder.layerDigest
    /**
     * The AWS account ID associated with the registry that contains the image layer to download.
     */
    public val registryId: String? = builder.registryId
    /**
     * The name of the repository that is associated with the image layer to download.
     */
    public val repositoryName: String? = builder.repositoryName

    override fun toString(): String = buildString {
        append("GetDownloadUrlForLayerRequest(")
        append("layerDigest=$layerDigest,")
        append("registryId=$registryId,")
        append("repositoryName=$repositoryName")
        append(")")
    }

    /**
     * Fields are combined in declaration order with a multiplier of 31, and null counts as 0.
     * Example: with only repositoryName set, the result is that string's hash alone, because
     * 31*(31*0+0) is 0.
     */
    override fun hashCode(): Int {
        var result = layerDigest?.hashCode() ?: 0
        result = 31 * result + (registryId?.hashCode() ?: 0)
        result = 31 * result + (repositoryName?.hashCode() ?: 0)
        return result
    }

    /**
     * These checks must match the fields used in hashCode. A field added to one but not the other
     * would let equal requests hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetDownloadUrlForLayerRequest

        if (layerDigest != other.layerDigest) return false
        if (registryId != other.registryId) return false
        if (repositoryName != other.repositoryName) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): GetDownloadUrlForLayerRequest {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetDownloadUrlForLayerRequest = Builder().apply(block).build()
    }

    public class Builder() {
        /**
         * The digest of the image layer to download.
         */
        public var layerDigest: String? = null
        /**
         * The AWS account ID associated with the registry that contains the image layer to download.
         */
        public var registryId: String? = null
        /**
         * The name of the repository that is associated with the image layer to download.
         */
        public var repositoryName: String? = null

        /**
         * Every field is carried over, so copy with an empty block yields a request equal to the
         * original.
         */
        @PublishedApi
        internal constructor(x: GetDownloadUrlForLayerRequest) : this() {
            this.layerDigest = x.layerDigest
            this.registryId = x.registryId
            this.repositoryName = x.repositoryName
        }

        @PublishedApi
        internal fun build(): GetDownloadUrlForLayerRequest = GetDownloadUrlForLayerRequest(this)
    }
}
