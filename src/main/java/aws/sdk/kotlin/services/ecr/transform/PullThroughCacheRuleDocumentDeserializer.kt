/*
 * Reads a pull-through cache rule into a PullThroughCacheRule. A rule holds its creation time, its
 * repository prefix and its upstream registry URL.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.PullThroughCacheRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializePullThroughCacheRuleDocument(deserializer: Deserializer): PullThroughCacheRule {
    val builder = PullThroughCacheRule.Builder()
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val ECRREPOSITORYPREFIX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ecrRepositoryPrefix"))
    val UPSTREAMREGISTRYURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("upstreamRegistryUrl"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATEDAT_DESCRIPTOR)
        field(ECRREPOSITORYPREFIX_DESCRIPTOR)
        field(UPSTREAMREGISTRYURL_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // createdAt is sent as a string of epoch seconds and converted with
                // Instant.fromEpochSeconds. The client test checks the resulting instant through
                // its ISO-8601 toString.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = Instant.fromEpochSeconds(deserializeString())
                ECRREPOSITORYPREFIX_DESCRIPTOR.index -> builder.ecrRepositoryPrefix = deserializeString()
                // The prefix and the URL are copied as plain strings, with no checking done here.
                UPSTREAMREGISTRYURL_DESCRIPTOR.index -> builder.upstreamRegistryUrl = deserializeString()
                // Unknown keys are skipped, and the loop exits once findNextFieldIndex returns
                // null. Any missing field stays unassigned on the builder.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
