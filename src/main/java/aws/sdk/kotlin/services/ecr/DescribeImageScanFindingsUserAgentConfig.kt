/*
 * Applied to a user agent config, sets static metadata to the shared awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

object DescribeImageScanFindingsUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
