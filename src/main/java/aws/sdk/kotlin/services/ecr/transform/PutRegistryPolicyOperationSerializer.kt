/*
 * Builds the HTTP request for PutRegistryPolicy: a POST to "/" whose body is a JSON object holding
 * only policyText. serialize sets the method and path, then calls
 * serializePutRegistryPolicyOperationBody for the bytes, wraps them as the body and adds a
 * Content-Type header.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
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

class PutRegistryPolicyOperationSerializer: HttpSerialize<PutRegistryPolicyRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutRegistryPolicyRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        val payload = serializePutRegistryPolicyOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing only adds the header when no Content-Type is present, so it never
            // replaces an existing value.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

/**
 * The field is written only when policyText is non-null. For example, "p" gives {"policyText":"p"}
 * and null gives an empty object {}.
 */
internal fun serializePutRegistryPolicyOperationBody(context: ExecutionContext, input: PutRegistryPolicyRequest): ByteArray {
    val serializer = JsonSerializer()
    val POLICYTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("policyText"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(POLICYTEXT_DESCRIPTOR)
    }
    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        input.policyText?.let { field(POLICYTEXT_DESCRIPTOR, it) }
        endStruct()
    }
    return serializer.toByteArray()
}
