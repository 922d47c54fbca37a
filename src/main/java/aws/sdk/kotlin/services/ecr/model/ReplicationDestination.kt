/*
 * Names a replication target by region and registry id; both are plain nullable strings with no
 * format checks here.
 */
package aws.sdk.kotlin.services.ecr.model

public class ReplicationDestination private constructor(builder: Builder) {
    public val region: String? = builder.region
    public val registryId: String? = builder.registryId

    public class Builder {
        public var region: String? = null
        public var registryId: String? = null

        internal fun build(): ReplicationDestination = ReplicationDestination(this)
    }
}
