/*
 * Serializes a GetLifecyclePolicy request as a JSON body with a single optional repositoryName
 * member and passes it to awsJsonRequest.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class GetLifecyclePolicyOperationSerializer : HttpSerialize<GetLifecyclePolicyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetLifecyclePolicyRequest): HttpRequestBuilder =
        awsJsonRequest(serializeGetLifecyclePolicyOperationBody(context, input))
}

internal fun serializeGetLifecyclePolicyOperationBody(context: ExecutionContext, input: GetLifecyclePolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // For example, repositoryName = "app" gives {"repositoryName":"app"}; a null name omits
        // the key and sends {}.
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
