// Stand-in for the runtime's service exception base: what the service said went wrong, filled in by
// setAseErrorMetadata.
package aws.sdk.kotlin.runtime

open class AwsServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    var errorCode: String? = null
    var errorMessage: String? = null
    var statusCode: Int? = null
}
