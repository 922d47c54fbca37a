/*
 * Turns the HTTP response of the GetDownloadUrlForLayer operation into either a filled response
 * object or a thrown exception. The deserializer class first checks the status, and any
 * non-success status goes to throwGetDownloadUrlForLayerError. That function reads the body once,
 * gets an error code and message from it, picks an exception from the code, attaches the response
 * metadata and throws. A successful body goes to deserializeGetDownloadUrlForLayerOperationBody,
 * which sets the builder's downloadUrl and layerDigest before the builder is built.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerResponse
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

class GetDownloadUrlForLayerOperationDeserializer : HttpDeserialize<GetDownloadUrlForLayerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetDownloadUrlForLayerResponse {
        // The error helper returns Nothing, so nothing below this check runs for a failed status.
        if (!response.status.isSuccess()) {
            throwGetDownloadUrlForLayerError(context, response)
        }

        val builder = GetDownloadUrlForLayerResponse.Builder()
        // When readAll yields null, the body parser is skipped and build() runs on a builder with
        // neither property set.
        response.body.readAll()?.let { deserializeGetDownloadUrlForLayerOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwGetDownloadUrlForLayerError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The payload is read once here and passed on through wrappedResponse, so the code lookup and
    // the specific exception deserializers all parse these same bytes.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails: ErrorDetails = try {
        // The code is trimmed to the part after '#' and before ':', so
        // "aws.ecr#RepositoryNotFoundException:detail" becomes "RepositoryNotFoundException" and
        // matches a branch below.
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // An unparsable error body gives a generic EcrException with the parse failure as its
        // cause. Metadata is still set from the response, with null in place of error details.
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // A code outside these five, or a null code, falls through to a plain EcrException that
    // carries only the message.
    val ex = when (errorDetails.code) {
        "LayerInaccessibleException" -> LayerInaccessibleExceptionDeserializer().deserialize(context, wrappedResponse)
        "LayersNotFoundException" -> LayersNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> EcrException(errorDetails.message)
    }
    // This runs after any of the branches above, so the specific and the generic exceptions both
    // carry the response and the error details.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetDownloadUrlForLayerOperationBody(builder: GetDownloadUrlForLayerResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val DOWNLOADURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("downloadUrl"))
    val LAYERDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("layerDigest"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DOWNLOADURL_DESCRIPTOR)
        field(LAYERDIGEST_DESCRIPTOR)
    }
    
    // Each pass reads one key. A null index ends the object. A key that matches neither
    // descriptor, such as an extra "layerSize", has its value skipped so that the next key can be
    // read.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                // If a key appears twice, the later value wins, because each match assigns the
                // builder property again.
                DOWNLOADURL_DESCRIPTOR.index -> builder.downloadUrl = deserializeString()
                LAYERDIGEST_DESCRIPTOR.index -> builder.layerDigest = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
