/*
 * Turns a GetAuthorizationToken HTTP response into a GetAuthorizationTokenResponse. Error statuses
 * go to throwGetAuthorizationTokenError, whose mapper knows only two codes. Success bodies are
 * read in full and parsed. The body parser reads the authorizationData array and hands each
 * element object to deserializeAuthorizationDataDocument on the shared deserializer.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.AuthorizationData
import aws.sdk.kotlin.services.ecr.model.GetAuthorizationTokenResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetAuthorizationTokenOperationDeserializer : HttpDeserialize<GetAuthorizationTokenResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetAuthorizationTokenResponse {
        if (!response.status.isSuccess()) {
            throwGetAuthorizationTokenError(context, response)
        }

        val builder = GetAuthorizationTokenResponse.Builder()
        // With no body, the response is built with authorizationData unset.
        response.body.readAll()?.let { deserializeGetAuthorizationTokenOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * Only ServerException and InvalidParameterException get typed exceptions; every other code
 * becomes a plain EcrException with the parsed message.
 */
internal suspend fun throwGetAuthorizationTokenError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrError(context, response) { code ->
        when (code) {
            "ServerException" -> ServerExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeGetAuthorizationTokenOperationBody(builder: GetAuthorizationTokenResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val AUTHORIZATIONDATA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("authorizationData"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORIZATIONDATA_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                AUTHORIZATIONDATA_DESCRIPTOR.index -> builder.authorizationData = deserializer.deserializeList(AUTHORIZATIONDATA_DESCRIPTOR) {
                    val col0 = mutableListOf<AuthorizationData>()
                    while (hasNextElement()) {
                        // Null elements are consumed and skipped, so the list never contains
                        // nulls, e.g. [{...}, null] yields one AuthorizationData.
                        val el0 = if (nextHasValue()) { deserializeAuthorizationDataDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // Other top-level keys are skipped, and authorizationData stays unset if it never
                // appears.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
