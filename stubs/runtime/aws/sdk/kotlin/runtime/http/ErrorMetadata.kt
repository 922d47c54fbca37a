// Stand-in for the runtime's error helpers: parsed error details and the exception's metadata.
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.AwsServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ErrorDetails(val code: String?, val message: String?)

/**
 * Only the status and code are set here; the runtime also records the error message and request
 * id.
 */
fun AwsServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    statusCode = response.status.value
    errorCode = errorDetails?.code
}

fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { ByteArrayContent(it) } ?: HttpBody.Empty)
