/*
 * Converts a GetLifecyclePolicy HTTP response into a GetLifecyclePolicyResponse. Error statuses
 * are thrown through throwGetLifecyclePolicyError, which maps three codes to exception
 * deserializers for throwEcrError. Success bodies are read whole and scanned for three string
 * members: lifecyclePolicyText, registryId and repositoryName. The policy text is stored exactly
 * as the JSON string value, without being parsed further.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyResponse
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

class GetLifecyclePolicyOperationDeserializer : HttpDeserialize<GetLifecyclePolicyResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetLifecyclePolicyResponse {
        if (!response.status.isSuccess()) {
            // The call returns Nothing, so an error status never falls through to the builder.
            throwGetLifecyclePolicyError(context, response)
        }

        val builder = GetLifecyclePolicyResponse.Builder()
        // An empty read skips parsing, leaving all three response fields null.
        response.body.readAll()?.let { deserializeGetLifecyclePolicyOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * RepositoryNotFoundException, ServerException and InvalidParameterException get typed exceptions;
 * any other code becomes a plain EcrException.
 */
internal suspend fun throwGetLifecyclePolicyError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrError(context, response) { code ->
        when (code) {
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer()
            "ServerException" -> ServerExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeGetLifecyclePolicyOperationBody(builder: GetLifecyclePolicyResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LIFECYCLEPOLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicyText"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIFECYCLEPOLICYTEXT_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // Keys may come in any order, unknown keys are skipped, and the loop ends when
    // findNextFieldIndex returns null at the end of the object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LIFECYCLEPOLICYTEXT_DESCRIPTOR.index -> builder.lifecyclePolicyText = deserializeString()
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
