/*
 * Turns the HTTP response of a PutRegistryPolicy call into either a PutRegistryPolicyResponse or a
 * thrown exception. PutRegistryPolicyOperationDeserializer checks the status first. A non-success
 * status goes to throwPutRegistryPolicyError, which reads the body, parses the error code and
 * picks a typed exception deserializer. A success status hands the body bytes to
 * deserializePutRegistryPolicyOperationBody, which fills a builder field by field.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwPutRegistryPolicyError(
    context: ExecutionContext,
    response: HttpResponse
): Nothing {
    // The body is read once and wrapped back into the response, so the chosen exception
    // deserializer and setAseErrorMetadata all work from these same bytes.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    // If the error envelope itself cannot be parsed, an EcrException is thrown with the parse
    // failure as its cause and metadata set with null details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex).also { it.setAseErrorMetadata(wrappedResponse, null) }
    }

    // Three known codes get their own exception deserializers; any other code falls back to a
    // generic EcrException carrying only the parsed message.
    val e = when (errorDetails.code) {
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> EcrException(errorDetails.message)
    }
    // Metadata is attached in every branch before throwing; the Nothing return type tells callers
    // control never comes back.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

/**
 * Reads fields until findNextFieldIndex returns null and skips unknown ones, so for
 * {"registryId":"123","policyText":"{}","extra":1} the two known fields are set and extra is
 * ignored.
 */
internal fun deserializePutRegistryPolicyOperationBody(builder: PutRegistryPolicyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val POLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policyText"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POLICYTEXT_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                POLICYTEXT_DESCRIPTOR.index -> builder.policyText = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class PutRegistryPolicyOperationDeserializer : HttpDeserialize<PutRegistryPolicyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutRegistryPolicyResponse {
        // throwPutRegistryPolicyError always throws, so an error response never reaches the
        // builder.
        if (!response.status.isSuccess()) {
            throwPutRegistryPolicyError(context, response)
        }

        val builder = PutRegistryPolicyResponse.Builder()
        // A null body skips parsing, and the builder is built with nothing taken from the body.
        response.body.readAll()?.let { deserializePutRegistryPolicyOperationBody(builder, it) }
        return builder.build()
    }
}
