// Stand-in for the runtime's awsJson protocol middleware: sets X-Amz-Target and the content type.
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
