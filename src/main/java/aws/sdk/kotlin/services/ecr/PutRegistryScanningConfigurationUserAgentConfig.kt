/*
 * Assigns the shared awsUserAgentMetadata as static user-agent metadata for
 * PutRegistryScanningConfiguration calls.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.runtime.http.middleware.UserAgent.Config

object PutRegistryScanningConfigurationUserAgentConfig : (Config) -> Unit {
    override fun invoke(install: Config) {
        install.staticMetadata = awsUserAgentMetadata
    }
}
