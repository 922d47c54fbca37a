/*
 * Wraps the list of replication rules that DescribeRegistry returns; output-only, built through
 * the internal build.
 */
package aws.sdk.kotlin.services.ecr.model

public class ReplicationConfiguration private constructor(builder: Builder) {
    public val rules: List<ReplicationRule>? = builder.rules

    public class Builder {
        public var rules: List<ReplicationRule>? = null

        internal fun build(): ReplicationConfiguration = ReplicationConfiguration(this)
    }
}
