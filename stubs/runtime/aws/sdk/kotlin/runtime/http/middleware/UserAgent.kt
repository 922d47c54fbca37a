// Stand-in for the runtime's user-agent middleware: sets the User-Agent header from the metadata.
package aws.sdk.kotlin.runtime.http.middleware

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

object UserAgent {
    class Config {
        var staticMetadata: AwsUserAgentMetadata? = null
    }

    fun install(request: HttpRequestBuilder, configure: (Config) -> Unit) {
        Config().also(configure).staticMetadata?.let { request.headers["User-Agent"] = it.userAgent }
    }
}
