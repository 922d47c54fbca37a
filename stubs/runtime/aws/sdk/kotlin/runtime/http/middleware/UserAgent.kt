// Stand-in for the runtime's user-agent middleware: an operation's config sets the metadata, and
// installing it on a request sets the User-Agent header.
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
