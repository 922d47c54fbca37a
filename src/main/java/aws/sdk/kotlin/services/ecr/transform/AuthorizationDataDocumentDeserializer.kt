/*
 * Reads one JSON object into an AuthorizationData by matching each key against three field
 * descriptors and filling a fresh builder. The caller passes a deserializer already positioned at
 * the object, so the same function works for a top-level object and for each element inside a
 * list.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.AuthorizationData
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeAuthorizationDataDocument(deserializer: Deserializer): AuthorizationData {
    val builder = AuthorizationData.Builder()
    val AUTHORIZATIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("authorizationToken"))
    val EXPIRESAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("expiresAt"))
    val PROXYENDPOINT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("proxyEndpoint"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(AUTHORIZATIONTOKEN_DESCRIPTOR)
        field(EXPIRESAT_DESCRIPTOR)
        field(PROXYENDPOINT_DESCRIPTOR)
    }

    // Keys may arrive in any order, and unknown keys are skipped. Absent keys leave their builder
    // fields unset.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                AUTHORIZATIONTOKEN_DESCRIPTOR.index -> builder.authorizationToken = deserializeString()
                // The timestamp is read as a string and converted with Instant.fromEpochSeconds,
                // so its text must be in a form that method accepts.
                EXPIRESAT_DESCRIPTOR.index -> builder.expiresAt = Instant.fromEpochSeconds(deserializeString())
                PROXYENDPOINT_DESCRIPTOR.index -> builder.proxyEndpoint = deserializeString()
                // findNextFieldIndex returns null once the object has no more keys, which ends the
                // loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
