/*
 * Turns a DescribeImages HTTP response into a DescribeImagesResponse. A non-success status is
 * routed to throwDescribeImagesError, which gives throwEcrError a mapping from four error codes to
 * exception deserializers. Otherwise the whole body is read into memory and parsed into a builder.
 * The body parser walks the top-level object, reading imageDetails as a list of ImageDetail
 * documents and nextToken as a string, and skips every other key.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribeImagesResponse
import aws.sdk.kotlin.services.ecr.model.ImageDetail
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

class DescribeImagesOperationDeserializer : HttpDeserialize<DescribeImagesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribeImagesResponse {
        if (!response.status.isSuccess()) {
            // The error function returns Nothing, so control never reaches the success path after
            // an error status.
            throwDescribeImagesError(context, response)
        }

        val builder = DescribeImagesResponse.Builder()
        // A null body skips parsing, and build then returns a response with every field unset.
        response.body.readAll()?.let { deserializeDescribeImagesOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * Codes other than the four listed map to null, which throwEcrError turns into a plain
 * EcrException carrying the parsed message.
 */
internal suspend fun throwDescribeImagesError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrError(context, response) { code ->
        when (code) {
            "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer()
            "ImageNotFoundException" -> ImageNotFoundExceptionDeserializer()
            "ServerException" -> ServerExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeDescribeImagesOperationBody(builder: DescribeImagesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IMAGEDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageDetails"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDETAILS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list lambda and deserializeImageDetailDocument share one deserializer, so
                // each element object is consumed in place before the next element is checked.
                IMAGEDETAILS_DESCRIPTOR.index -> builder.imageDetails = deserializer.deserializeList(IMAGEDETAILS_DESCRIPTOR) {
                    val col0 = mutableListOf<ImageDetail>()
                    while (hasNextElement()) {
                        // A JSON null element is consumed and dropped rather than added, so [null,
                        // {...}] yields a one-element list.
                        val el0 = if (nextHasValue()) { deserializeImageDetailDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A missing imageDetails or nextToken simply leaves that builder field null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
