/*
 * Builds a LayerInaccessibleException from an error response, with its message parsed from the
 * body by deserializeExceptionMessage.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.LayerInaccessibleException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class LayerInaccessibleExceptionDeserializer : HttpDeserialize<LayerInaccessibleException> {
    /**
     * readAll consumes the entire body. When it returns null, the exception is built with no
     * message.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): LayerInaccessibleException =
        LayerInaccessibleException.Builder().apply { message = response.body.readAll()?.let(::deserializeExceptionMessage) }.build()
}
