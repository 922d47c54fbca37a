/*
 * Holds the fetched lifecycle policy text with the repository and registry it belongs to; the text
 * stays a raw string and is not parsed here.
 */
package aws.sdk.kotlin.services.ecr.model

public class GetLifecyclePolicyResponse private constructor(builder: Builder) {
    public val lifecyclePolicyText: String? = builder.lifecyclePolicyText
    public val registryId: String? = builder.registryId
    public val repositoryName: String? = builder.repositoryName

    public class Builder {
        public var lifecyclePolicyText: String? = null
        public var registryId: String? = null
        public var repositoryName: String? = null

        internal fun build(): GetLifecyclePolicyResponse = GetLifecyclePolicyResponse(this)
    }
}
