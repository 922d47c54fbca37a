/*
 * Builds the DescribeImages HTTP request: the serializer class hands the JSON body from
 * serializeDescribeImagesOperationBody to awsJsonRequest. The body function declares six field
 * descriptors, opens a struct, writes each present member of the request, and closes the struct
 * before taking the bytes. Nested values are delegated, the filter to
 * serializeDescribeImagesFilterDocument and each image id to serializeImageIdentifierDocument.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribeImagesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

class DescribeImagesOperationSerializer : HttpSerialize<DescribeImagesRequest> {
    /**
     * Each call creates its own JsonSerializer inside the body function, so the class holds no
     * state between requests.
     */
    override suspend fun serialize(context: ExecutionContext, input: DescribeImagesRequest): HttpRequestBuilder =
        awsJsonRequest(serializeDescribeImagesOperationBody(context, input))
}

internal fun serializeDescribeImagesOperationBody(context: ExecutionContext, input: DescribeImagesRequest): ByteArray {
    val serializer = JsonSerializer()
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("filter"))
    val IMAGEIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageIds"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(IMAGEIDS_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    // Unlike the other body serializers here, this one opens and closes the struct by hand with
    // beginStruct and endStruct rather than through serializeStruct.
    val structSerializer = serializer.beginStruct(OBJ_DESCRIPTOR)
    // Null members are left out of the JSON entirely rather than written as null. For example, a
    // request with only repositoryName = "app" serializes to {"repositoryName":"app"}.
    input.filter?.let { value -> structSerializer.field(FILTER_DESCRIPTOR, value, ::serializeDescribeImagesFilterDocument) }
    // A non-null but empty imageIds list is still written, as "imageIds":[]; only null is left
    // out.
    input.imageIds?.let { value -> structSerializer.listField(IMAGEIDS_DESCRIPTOR) { for (el in value) { serializeSdkSerializable(el.asSdkSerializable(::serializeImageIdentifierDocument)) } } }
    // maxResults is written as a JSON number, e.g. 100 gives "maxResults":100.
    input.maxResults?.let { value -> structSerializer.field(MAXRESULTS_DESCRIPTOR, value) }
    input.nextToken?.let { value -> structSerializer.field(NEXTTOKEN_DESCRIPTOR, value) }
    input.registryId?.let { value -> structSerializer.field(REGISTRYID_DESCRIPTOR, value) }
    input.repositoryName?.let { value -> structSerializer.field(REPOSITORYNAME_DESCRIPTOR, value) }
    // The struct must be closed before toByteArray, or the JSON object stays unterminated.
    structSerializer.endStruct()
    // The bytes hold the one top-level object, with members in the order they were written above.
    return serializer.toByteArray()
}
