/*
 * Turns the HTTP response of the ECR StartImageScan call into either a StartImageScanResponse or a
 * thrown exception. StartImageScanOperationDeserializer.deserialize checks the status first. A
 * non-success status goes to throwStartImageScanError, which never returns. A success reads the
 * whole body once and passes the bytes to deserializeStartImageScanOperationBody, which fills a
 * builder. For error bodies, the parsed error code picks a matching error deserializer, and codes
 * not listed fall back to a generic EcrException that carries the parsed message.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.StartImageScanResponse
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

/**
 * The Nothing return type means every path ends in a throw, so the caller needs no return value
 * after this call.
 */
internal suspend fun throwStartImageScanError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // readAll has already consumed the body, so the error deserializers below are given a response
    // that carries these same bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch(e: Exception) {
        // If the error body itself cannot be parsed, the parse failure is kept as the cause and
        // metadata is attached without error details, so callers still get an EcrException rather
        // than a raw parse error.
        val exception = EcrException("Failed to parse response as 'awsJson1_1' error", e)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // The code must match exactly, so any code not listed here, such as "ThrottlingException",
    // gives a plain EcrException with only the message.
    val exception = when (errorDetails.code) {
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "UnsupportedImageTypeException" -> UnsupportedImageTypeExceptionDeserializer().deserialize(context, wrappedResponse)
        "ImageNotFoundException" -> ImageNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> EcrException(errorDetails.message)
    }
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeStartImageScanOperationBody(builder: StartImageScanResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val IMAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageId"))
    val IMAGESCANSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageScanStatus"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    // The when below compares against each descriptor's index, so every field it checks must be
    // registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEID_DESCRIPTOR)
        field(IMAGESCANSTATUS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which is the only way out of
        // this loop. Keys not declared above go to skipValue, so unexpected keys in the reply do
        // not fail the parse.
        loop@while(true) {
            when (findNextFieldIndex()) {
                IMAGEID_DESCRIPTOR.index -> builder.imageId = deserializeImageIdentifierDocument(deserializer)
                IMAGESCANSTATUS_DESCRIPTOR.index -> builder.imageScanStatus = deserializeImageScanStatusDocument(deserializer)
                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()
                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class StartImageScanOperationDeserializer : HttpDeserialize<StartImageScanResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StartImageScanResponse {
        if (!response.status.isSuccess()) {
            throwStartImageScanError(context, response)
        }

        val builder = StartImageScanResponse.Builder()
        // If readAll gives null, nothing is parsed and build() returns a response with every field
        // unset.
        response.body.readAll()?.let { deserializeStartImageScanOperationBody(builder, it) }
        return builder.build()
    }
}
