/*
 * Pairs destinations with repository filters; a null or empty filter list is stored as given, and
 * this class gives it no meaning.
 */
package aws.sdk.kotlin.services.ecr.model

public class ReplicationRule private constructor(builder: Builder) {
    public val destinations: List<ReplicationDestination>? = builder.destinations
    public val repositoryFilters: List<RepositoryFilter>? = builder.repositoryFilters

    public class Builder {
        public var destinations: List<ReplicationDestination>? = null
        public var repositoryFilters: List<RepositoryFilter>? = null

        internal fun build(): ReplicationRule = ReplicationRule(this)
    }
}
