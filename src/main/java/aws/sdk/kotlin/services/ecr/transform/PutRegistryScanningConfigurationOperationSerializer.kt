/*
 * Builds the request that puts a registry scanning configuration. The operation serializer passes
 * the JSON body from serializePutRegistryScanningConfigurationOperationBody to awsJsonRequest.
 * That body function writes an object with an optional rules array and an optional scanType into a
 * new JsonSerializer and returns the bytes.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class PutRegistryScanningConfigurationOperationSerializer : HttpSerialize<PutRegistryScanningConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutRegistryScanningConfigurationRequest): HttpRequestBuilder =
        awsJsonRequest(serializePutRegistryScanningConfigurationOperationBody(context, input))
}

internal fun serializePutRegistryScanningConfigurationOperationBody(context: ExecutionContext, input: PutRegistryScanningConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    val RULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rules"))
    val SCANTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("scanType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RULES_DESCRIPTOR)
        field(SCANTYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each rule is written through serializeRegistryScanningRuleDocument. A null rules list
        // leaves the key out, while an empty list still writes an empty array.
        input.rules?.let { list -> listField(RULES_DESCRIPTOR) { for (el in list) serializeSdkSerializable(el.asSdkSerializable(::serializeRegistryScanningRuleDocument)) } }
        // scanType is written as its value string. With both properties null the body is an empty
        // JSON object, and the test expects that to be rejected with ValidationException.
        input.scanType?.let { field(SCANTYPE_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
