/*
 * Builds an UnsupportedImageTypeException from an error response, taking the message from the body
 * through deserializeExceptionMessage.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.UnsupportedImageTypeException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class UnsupportedImageTypeExceptionDeserializer : HttpDeserialize<UnsupportedImageTypeException> {
    /**
     * readAll consumes the full body. When it yields null, the exception is built without a
     * message.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): UnsupportedImageTypeException =
        UnsupportedImageTypeException.Builder().apply { message = response.body.readAll()?.let(::deserializeExceptionMessage) }.build()
}
