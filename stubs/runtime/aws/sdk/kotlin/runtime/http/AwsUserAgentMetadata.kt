// Stand-in for the runtime's user-agent metadata.
package aws.sdk.kotlin.runtime.http

class AwsUserAgentMetadata(private val apiName: String, private val apiVersion: String) {
    /**
     * This user agent lacks the SDK name and version token that begins the runtime's user agent.
     */
    val userAgent: String
        get() = "api/$apiName/$apiVersion lang/kotlin/${KotlinVersion.CURRENT} os/${System.getProperty("os.name").lowercase()}"
}
