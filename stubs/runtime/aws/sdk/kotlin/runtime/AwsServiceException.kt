// Stand-in for the runtime's service exception base, filled in by setAseErrorMetadata.
package aws.sdk.kotlin.runtime

open class AwsServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    var errorCode: String? = null
    var statusCode: Int? = null
}
