/*
 * Builds a ValidationException from an error response, with the message parsed by
 * deserializeExceptionMessage.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ValidationException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ValidationExceptionDeserializer : HttpDeserialize<ValidationException> {
    /**
     * The body is read in full first. If readAll returns null, message stays unset.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ValidationException =
        ValidationException.Builder().apply { message = response.body.readAll()?.let(::deserializeExceptionMessage) }.build()
}
