/*
 * Turns the HTTP response of the GetLifecyclePolicyPreview call into either a
 * GetLifecyclePolicyPreviewResponse or a thrown exception. The operation deserializer checks the
 * status first: a non-success response goes to the error function, which parses an error code and
 * throws a typed exception. A success response has its body read and passed to the body function,
 * which fills a response builder field by field from the JSON object. Builder fields whose JSON
 * key is absent are never assigned.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyPreviewResponse
import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewResult
import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewStatus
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

/**
 * Returns Nothing, so every path ends in a throw. The body is read once and attached to a wrapped
 * response, because each per-code deserializer below reads that payload again.
 */
internal suspend fun throwGetLifecyclePolicyPreviewError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    // If the error body cannot be parsed, a generic EcrException is thrown with null error
    // details, so no typed exception is picked.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw EcrException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // The parsed code selects the exception type. For example, a code of
    // "RepositoryNotFoundException" gives the matching typed exception. Any code not listed
    // becomes a plain EcrException carrying only the parsed message.
    val e = when (errorDetails.code) {
        "LifecyclePolicyPreviewNotFoundException" -> LifecyclePolicyPreviewNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "RepositoryNotFoundException" -> RepositoryNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ServerException" -> ServerExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidParameterException" -> InvalidParameterExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> EcrException(errorDetails.message)
    }

    // The raw response and the parsed details are attached to whichever exception was chosen,
    // including the generic fallback.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeGetLifecyclePolicyPreviewOperationBody(builder: GetLifecyclePolicyPreviewResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val LIFECYCLEPOLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lifecyclePolicyText"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val PREVIEWRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("previewResults"))
    val REGISTRYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val REPOSITORYNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val SUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("summary"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LIFECYCLEPOLICYTEXT_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(PREVIEWRESULTS_DESCRIPTOR)
        field(REGISTRYID_DESCRIPTOR)
        field(REPOSITORYNAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(SUMMARY_DESCRIPTOR)
    }

    // Each pass reads the next key and dispatches on its descriptor index. A null index means the
    // object has ended. Unknown keys are skipped, so extra fields in the response do not cause a
    // failure.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                LIFECYCLEPOLICYTEXT_DESCRIPTOR.index -> builder.lifecyclePolicyText = deserializeString()

                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()

                // Only non-null entries are kept, so a JSON array [r1, null, r2] yields a
                // two-element list.
                PREVIEWRESULTS_DESCRIPTOR.index -> builder.previewResults = deserializer.deserializeList(PREVIEWRESULTS_DESCRIPTOR) {
                    val col0 = mutableListOf<LifecyclePolicyPreviewResult>()
                    while (hasNextElement()) {
                        // null list entries are consumed and dropped
                        val el0 = if (nextHasValue()) {
                            deserializeLifecyclePolicyPreviewResultDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }

                REGISTRYID_DESCRIPTOR.index -> builder.registryId = deserializeString()

                REPOSITORYNAME_DESCRIPTOR.index -> builder.repositoryName = deserializeString()

                // The status string is mapped through fromValue instead of being stored raw.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let { LifecyclePolicyPreviewStatus.fromValue(it) }

                SUMMARY_DESCRIPTOR.index -> builder.summary = deserializeLifecyclePolicyPreviewSummaryDocument(deserializer)

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

class GetLifecyclePolicyPreviewOperationDeserializer : HttpDeserialize<GetLifecyclePolicyPreviewResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetLifecyclePolicyPreviewResponse {
        // throwGetLifecyclePolicyPreviewError never returns, so the building code below runs only
        // for success statuses.
        if (!response.status.isSuccess()) {
            throwGetLifecyclePolicyPreviewError(context, response)
        }

        val builder = GetLifecyclePolicyPreviewResponse.Builder()
        // When readAll yields null, parsing is skipped and the builder builds with every field
        // unset.
        response.body.readAll()?.let { deserializeGetLifecyclePolicyPreviewOperationBody(builder, it) }
        return builder.build()
    }
}
