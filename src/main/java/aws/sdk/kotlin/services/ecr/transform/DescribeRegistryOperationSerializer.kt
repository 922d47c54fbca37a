/*
 * Serializes a DescribeRegistry request, which contributes no members: the body is always the
 * empty JSON object {}, sent through awsJsonRequest.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribeRegistryRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class DescribeRegistryOperationSerializer : HttpSerialize<DescribeRegistryRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeRegistryRequest): HttpRequestBuilder =
        awsJsonRequest(serializeDescribeRegistryOperationBody(context, input))
}

internal fun serializeDescribeRegistryOperationBody(context: ExecutionContext, input: DescribeRegistryRequest): ByteArray {
    val serializer = JsonSerializer()
    // An empty descriptor and an empty block still emit the opening and closing braces, so the
    // request carries a JSON object rather than an empty body.
    serializer.serializeStruct(SdkObjectDescriptor.build {}) {}
    return serializer.toByteArray()
}
