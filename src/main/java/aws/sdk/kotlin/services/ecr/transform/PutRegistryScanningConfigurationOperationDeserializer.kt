/*
 * Turns the HTTP response of a PutRegistryScanningConfiguration call into a response object or a
 * thrown exception. On a non-success status, throwPutRegistryScanningConfigurationError throws; on
 * success, the body goes to deserializePutRegistryScanningConfigurationOperationBody. Error
 * handling is delegated to throwEcrError, which is given a lambda that maps error codes to
 * deserializers. The body's only known field is a nested structure, and reading it is passed on to
 * deserializeRegistryScanningConfigurationDocument.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationResponse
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

class PutRegistryScanningConfigurationOperationDeserializer: HttpDeserialize<PutRegistryScanningConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutRegistryScanningConfigurationResponse {
        if (!response.status.isSuccess()) {
            // This call has return type Nothing, so the builder below is only reached for success
            // statuses.
            throwPutRegistryScanningConfigurationError(context, response)
        }

        val builder = PutRegistryScanningConfigurationResponse.Builder()

        val payload = response.body.readAll()
        // A null payload leaves the builder untouched instead of parsing an empty stream.
        if (payload != null) {
            deserializePutRegistryScanningConfigurationOperationBody(builder, payload)
        }

        return builder.build()
    }
}

/**
 * The lambda returns a new deserializer for each of the three listed codes and null for any other
 * code; what happens with null is decided inside throwEcrError.
 */
internal suspend fun throwPutRegistryScanningConfigurationError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrError(context, response) { code ->
        when (code) {
            "ServerException" -> ServerExceptionDeserializer()
            "ValidationException" -> ValidationExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializePutRegistryScanningConfigurationOperationBody(builder: PutRegistryScanningConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val REGISTRYSCANNINGCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("registryScanningConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYSCANNINGCONFIGURATION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The same deserializer is passed on, so the nested object is read from the
                // current position, and the loop then continues with the next top-level field.
                REGISTRYSCANNINGCONFIGURATION_DESCRIPTOR.index -> builder.registryScanningConfiguration = deserializeRegistryScanningConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
