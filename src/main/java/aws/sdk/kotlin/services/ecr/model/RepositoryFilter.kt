/*
 * Holds a filter string plus its type for replication rules; PREFIX_MATCH is the only value
 * RepositoryFilterType defines.
 */
package aws.sdk.kotlin.services.ecr.model

public class RepositoryFilter private constructor(builder: Builder) {
    public val filter: String? = builder.filter
    public val filterType: RepositoryFilterType? = builder.filterType

    public class Builder {
        public var filter: String? = null
        public var filterType: RepositoryFilterType? = null

        internal fun build(): RepositoryFilter = RepositoryFilter(this)
    }
}
