/*
 * Turns a GetDownloadUrlForLayerRequest into an HTTP request. serialize sets a POST to the root
 * path and hands the input to serializeGetDownloadUrlForLayerOperationBody, which writes the three
 * optional string fields as one JSON object and returns its bytes. Those bytes become the request
 * body, and the JSON 1.1 content type is added unless a Content-Type header is already present.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class GetDownloadUrlForLayerOperationSerializer : HttpSerialize<GetDownloadUrlForLayerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetDownloadUrlForLayerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        
        serializeGetDownloadUrlForLayerOperationBody(context, input).also { content ->
            builder.body = ByteArrayContent(content)
        }
        // setMissing keeps any Content-Type already on the builder, and the check skips the header
        // entirely when the body is empty.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        
        return builder
    }
}

internal fun serializeGetDownloadUrlForLayerOperationBody(context: ExecutionContext, input: GetDownloadUrlForLayerRequest): ByteArray {
    val serializer = JsonSerializer()
    
    val LAYERDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("layerDigest"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // The descriptors are rebuilt on every call, and the object descriptor lists the fields the
    // struct serializer may write.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAYERDIGEST_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }
    
    // Null properties are skipped, so a request with only repositoryName set yields a JSON object
    // holding just the repositoryName key.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {    
        input.layerDigest?.let { field(LAYERDIGEST_DESCRIPTOR, it) }
        input.registryId?.let { field(REGISTRYID_DESCRIPTOR, it) }
        input.repositoryName?.let { field(REPOSITORYNAME_DESCRIPTOR, it) }
    }
    
    return serializer.toByteArray()
}
