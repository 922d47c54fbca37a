/*
 * Builds the HTTP request for the ECR StartImageScan call: a POST to path "/" whose body is the
 * JSON object that serializeStartImageScanOperationBody produces from the request's imageId and
 * repositoryName. The serializer class sets the method and URL, then fills in the body and the
 * Content-Type header.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.StartImageScanRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class StartImageScanOperationSerializer: HttpSerialize<StartImageScanRequest> {
    override suspend fun serialize(context: ExecutionContext, input: StartImageScanRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        val payload = serializeStartImageScanOperationBody(context, input)
        body = ByteArrayContent(payload)

        if (body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder instead of overwriting it.
            headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
    }
}

internal fun serializeStartImageScanOperationBody(context: ExecutionContext, input: StartImageScanRequest): ByteArray {
    val serializer = JsonSerializer()
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out entirely rather than written as JSON null, so a request with
        // only repositoryName set encodes as {"repositoryName":"..."}. When imageId is present,
        // serializeImageIdentifierDocument writes it as a nested object.
        input.imageId?.let { field(IMAGEID_DESCRIPTOR, it, ::serializeImageIdentifierDocument) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
