/*
 * Holds the policy text together with a registry id, both nullable and set only by module code.
 */
package aws.sdk.kotlin.services.ecr.model

public class PutRegistryPolicyResponse private constructor(builder: Builder) {
    public val policyText: String? = builder.policyText
    public val registryId: String? = builder.registryId

    public class Builder {
        public var policyText: String? = null
        public var registryId: String? = null

        internal fun build(): PutRegistryPolicyResponse = PutRegistryPolicyResponse(this)
    }
}
