/*
 * Holds the registry id and its replication configuration, whose rules in turn hold destinations
 * and repository filters; both top-level values are nullable.
 */
package aws.sdk.kotlin.services.ecr.model

public class DescribeRegistryResponse private constructor(builder: Builder) {
    public val registryId: String? = builder.registryId
    public val replicationConfiguration: ReplicationConfiguration? = builder.replicationConfiguration

    public class Builder {
        public var registryId: String? = null
        public var replicationConfiguration: ReplicationConfiguration? = null

        internal fun build(): DescribeRegistryResponse = DescribeRegistryResponse(this)
    }
}
