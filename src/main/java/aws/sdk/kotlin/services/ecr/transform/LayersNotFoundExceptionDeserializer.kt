/*
 * Builds a LayersNotFoundException from an error response, passing the body to
 * deserializeExceptionMessage for the message.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.LayersNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class LayersNotFoundExceptionDeserializer : HttpDeserialize<LayersNotFoundException> {
    /**
     * The body is read whole first. A null body skips parsing, and message stays unset.
     */
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): LayersNotFoundException =
        LayersNotFoundException.Builder().apply { message = response.body.readAll()?.let(::deserializeExceptionMessage) }.build()
}
