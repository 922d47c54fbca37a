/*
 * Filter used by registry scanning rules, pairing a pattern string with its type; WILDCARD is the
 * only type. Callers can build it through the companion invoke block.
 */
package aws.sdk.kotlin.services.ecr.model

public class ScanningRepositoryFilter private constructor(builder: Builder) {
    public val filter: String? = builder.filter
    public val filterType: ScanningRepositoryFilterType? = builder.filterType

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ScanningRepositoryFilter = Builder().apply(block).build()
    }

    public class Builder {
        public var filter: String? = null
        public var filterType: ScanningRepositoryFilterType? = null

        @PublishedApi
        internal fun build(): ScanningRepositoryFilter = ScanningRepositoryFilter(this)
    }
}
