/*
 * Converts a DescribeRegistry HTTP response into a DescribeRegistryResponse. Error statuses go
 * through throwDescribeRegistryError, which maps three codes to exception deserializers for
 * throwEcrError. Success bodies are read whole and parsed. The parser fills registryId directly
 * and hands the replicationConfiguration object to deserializeReplicationConfigurationDocument
 * using the same deserializer, so the nested object is fully consumed before the loop looks for
 * the next key.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribeRegistryResponse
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

class DescribeRegistryOperationDeserializer : HttpDeserialize<DescribeRegistryResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeRegistryResponse {
        if (!response.status.isSuccess()) {
            // This call throws, so the builder below is reached only for success statuses.
            throwDescribeRegistryError(context, response)
        }

        val builder = DescribeRegistryResponse.Builder()
        // A missing body is not parsed at all, so both response fields stay null.
        response.body.readAll()?.let { deserializeDescribeRegistryOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * ValidationException is mapped here but not on the DescribeImages error path; any unlisted or
 * missing code yields a plain EcrException.
 */
internal suspend fun throwDescribeRegistryError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrError(context, response) { code ->
        when (code) {
            "ServerException" -> ServerExceptionDeserializer()
            "ValidationException" -> ValidationExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeDescribeRegistryOperationBody(builder: DescribeRegistryResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPLICATIONCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("replicationConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYID_DESCRIPTOR)
        field(REPLICATIONCONFIGURATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPLICATIONCONFIGURATION_DESCRIPTOR.index -> builder.replicationConfiguration = deserializeReplicationConfigurationDocument(deserializer)
                // Reaching the end of the object stops the loop. Unknown keys fall to skipValue,
                // which discards their whole value, including nested objects.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
