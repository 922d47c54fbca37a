/*
 * Applied to a user agent config, sets its static metadata to the shared awsUserAgentMetadata.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

object DescribeImageReplicationStatusUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
