/*
 * Serializes a DescribePullThroughCacheRules request into a JSON body with one optional member,
 * ecrRepositoryPrefixes, and wraps that body with awsJsonRequest as a POST.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribePullThroughCacheRulesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class DescribePullThroughCacheRulesOperationSerializer : HttpSerialize<DescribePullThroughCacheRulesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribePullThroughCacheRulesRequest): HttpRequestBuilder =
        awsJsonRequest(serializeDescribePullThroughCacheRulesOperationBody(context, input))
}

internal fun serializeDescribePullThroughCacheRulesOperationBody(context: ExecutionContext, input: DescribePullThroughCacheRulesRequest): ByteArray {
    val serializer = JsonSerializer()
    val ECRREPOSITORYPREFIXES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ecrRepositoryPrefixes"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ECRREPOSITORYPREFIXES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each prefix is written as a JSON string in list order. A null list omits the key, giving
        // {}, while an empty list gives {"ecrRepositoryPrefixes":[]}.
        input.ecrRepositoryPrefixes?.let { list -> listField(ECRREPOSITORYPREFIXES_DESCRIPTOR) { for (el in list) serializeString(el) } }
    }
    // serializeStruct has already closed the object by this point, so the bytes form complete
    // JSON.
    return serializer.toByteArray()
}
