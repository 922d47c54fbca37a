/*
 * Shared error handling for the JSON operations, plus a helper that pulls a message out of an
 * error body. throwEcrError reads the body once, parses error details from the headers and
 * payload, and lets the caller's code-to-deserializer function pick a typed exception.
 * deserializeExceptionMessage scans a JSON object for a message string.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The error path of the operations added after the first four: the error code picks the exception's
 * deserializer, and a code without one becomes a plain EcrException with the parsed message.
 */
internal suspend fun throwEcrError(
    context: ExecutionContext,
    response: HttpResponse,
    exceptionDeserializer: (String?) -> HttpDeserialize<out EcrException>?,
): Nothing {
    val payload = response.body.readAll()
    // wrappedResponse carries the bytes already read, so the chosen deserializer can parse the
    // body again after it has been consumed here.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error details can't be parsed, the thrown EcrException keeps the parse failure as
        // its cause and has null error details in its metadata.
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex).also { it.setAseErrorMetadata(wrappedResponse, null) }
    }

    // For example, code "ServerException" with a mapper that lists it yields whatever
    // ServerExceptionDeserializer builds. A null or unknown code, where the mapper returns null,
    // falls back to EcrException(message).
    val ex = exceptionDeserializer(errorDetails.code)?.deserialize(context, wrappedResponse) ?: EcrException(errorDetails.message)
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

/**
 * Returns null when the object has no message key. If the key repeats, the last value wins,
 * because each match overwrites the variable.
 */
internal fun deserializeExceptionMessage(payload: ByteArray): String? {
    val deserializer = JsonDeserializer(payload)
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val objDescriptor = SdkObjectDescriptor.Builder().apply {
        field(messageDescriptor)
    }.build()

    var message: String? = null
    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                messageDescriptor.index -> message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return message
}
