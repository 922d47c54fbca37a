// Stand-in for the runtime's awsJson protocol middleware: installing it on a request names the
// operation in X-Amz-Target and sets the protocol's content type.
package aws.sdk.kotlin.runtime.protocol.json

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

object AwsJsonProtocol {
    class Config {
        var serviceShapeName: String? = null
        var version: String? = null
    }

    fun install(request: HttpRequestBuilder, operationName: String, configure: (Config) -> Unit) {
        val config = Config().also(configure)
        request.headers["X-Amz-Target"] = "${config.serviceShapeName}.$operationName"
        request.headers.setMissing("Content-Type", "application/x-amz-json-${config.version}")
    }
}
