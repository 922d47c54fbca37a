/*
 * Turns the HTTP response of a failed call into a RepositoryNotEmptyException. The body is read
 * whole and parsed as a JSON object, and its message key, if present, is copied into the exception
 * builder. Other keys are ignored.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.RepositoryNotEmptyException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class RepositoryNotEmptyExceptionDeserializer : HttpDeserialize<RepositoryNotEmptyException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): RepositoryNotEmptyException {
        val builder = RepositoryNotEmptyException.Builder()
        // When readAll yields no payload, no parsing happens and the exception is built with no
        // message set.
        response.body.readAll()?.let { deserializeRepositoryNotEmptyExceptionError(builder, it) }
        return builder.build()
    }
}

/**
 * Fills the caller's builder in place instead of returning a value, so the builder in deserialize
 * must be created before this runs and built after it.
 */
private fun deserializeRepositoryNotEmptyExceptionError(builder: RepositoryNotEmptyException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objDescriptor = SdkObjectDescriptor.Builder().apply {
        field(messageDescriptor)
    }.build()

    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                messageDescriptor.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
