/*
 * Serializes a GetAuthorizationToken request as a JSON body holding an optional registryIds string
 * list, then passes the body to awsJsonRequest.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.GetAuthorizationTokenRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class GetAuthorizationTokenOperationSerializer : HttpSerialize<GetAuthorizationTokenRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetAuthorizationTokenRequest): HttpRequestBuilder =
        awsJsonRequest(serializeGetAuthorizationTokenOperationBody(context, input))
}

internal fun serializeGetAuthorizationTokenOperationBody(context: ExecutionContext, input: GetAuthorizationTokenRequest): ByteArray {
    val serializer = JsonSerializer()
    val REGISTRYIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("registryIds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGISTRYIDS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // For example, registryIds = ["a","b"] writes {"registryIds":["a","b"]}, while a null list
        // leaves the key out and the body is {}.
        input.registryIds?.let { list -> listField(REGISTRYIDS_DESCRIPTOR) { for (el in list) serializeString(el) } }
    }
    return serializer.toByteArray()
}
