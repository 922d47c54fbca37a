/*
 * Immutable holder for a layer download result that carries a URL and a layer digest, both
 * nullable. Instances come only from the Builder, through the companion invoke or through copy,
 * which seeds a Builder from an existing instance. The values are read from the Builder once, at
 * construction.
 */
package aws.sdk.kotlin.services.ecr.model

public class GetDownloadUrlForLayerResponse private constructor(builder: Builder) {
    /**
     * The download URL for the requested layer.
     */
    public val downloadUrl: String? = builder.downloadUrl
    public val layerDigest: String? = builder.layerDigest

    override fun toString(): String = buildString {
        append("GetDownloadUrlForLayerResponse(")
        append("downloadUrl=$downloadUrl,")
        append("layerDigest=$layerDigest")
        append(")")
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and then adds the next field's hash, with null counting as 0.
        // With both fields null the result is 0; with downloadUrl null and a layerDigest hash of
        // 5, the result is 31 * 0 + 5 = 5.
        var result = downloadUrl?.hashCode() ?: 0
        result = 31 * result + (layerDigest?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetDownloadUrlForLayerResponse

        // Fields are compared with ==, so two null values count as equal.
        if (downloadUrl != other.downloadUrl) return false
        if (layerDigest != other.layerDigest) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): GetDownloadUrlForLayerResponse {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): GetDownloadUrlForLayerResponse = Builder().apply(block).build()
    }

    public class Builder() {
        /**
         * The download URL for the requested layer.
         */
        public var downloadUrl: String? = null
        public var layerDigest: String? = null

        @PublishedApi
        internal constructor(x: GetDownloadUrlForLayerResponse) : this() {
            this.downloadUrl = x.downloadUrl
            this.layerDigest = x.layerDigest
        }

        /**
         * Later changes to this Builder do not reach an object it has already built, since the
         * vals are read only once.
         */
        @PublishedApi
        internal fun build(): GetDownloadUrlForLayerResponse = GetDownloadUrlForLayerResponse(this)
    }
}
