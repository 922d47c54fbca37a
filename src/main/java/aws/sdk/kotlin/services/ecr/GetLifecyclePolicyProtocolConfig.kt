/*
 * Applied to a JSON protocol config, overwrites its service shape name and sets its version to
 * 1.1.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol.Config as JsonConfig

object GetLifecyclePolicyProtocolConfig : (JsonConfig) -> Unit {
    override fun invoke(install: JsonConfig) {
        install.serviceShapeName = "AmazonEC2ContainerRegistry_V20150921"
        install.version = "1.1"
    }
}
