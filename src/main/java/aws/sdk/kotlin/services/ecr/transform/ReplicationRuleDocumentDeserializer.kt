/*
 * Reads a ReplicationRule from JSON by walking its two list keys element by element and passing
 * each element object to the document deserializer for that element's type. The struct loop skips
 * unknown keys in the same way as the destination reader.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ReplicationDestination
import aws.sdk.kotlin.services.ecr.model.ReplicationRule
import aws.sdk.kotlin.services.ecr.model.RepositoryFilter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeReplicationRuleDocument(deserializer: Deserializer): ReplicationRule {
    val builder = ReplicationRule.Builder()
    val DESTINATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("destinations"))
    val REPOSITORYFILTERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryFilters"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATIONS_DESCRIPTOR)
        field(REPOSITORYFILTERS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list closure reads from the same deserializer. Each
                // deserializeReplicationDestinationDocument call consumes exactly one element
                // object before hasNextElement checks for another.
                DESTINATIONS_DESCRIPTOR.index -> builder.destinations = deserializer.deserializeList(DESTINATIONS_DESCRIPTOR) {
                    val col0 = mutableListOf<ReplicationDestination>()
                    while (hasNextElement()) {
                        // A JSON null element is consumed with deserializeNull and then dropped.
                        // For example, [{...}, null] gives a one-element list, not a list that
                        // holds null.
                        val el0 = if (nextHasValue()) { deserializeReplicationDestinationDocument(deserializer) } else { deserializeNull(); null }
                        if (el0 != null) {
                            col0.add(el0)
                        }
                    }
                    col0
                }
                // Elements are handled the same way as destinations. An empty JSON array gives an
                // empty list, while a missing key leaves repositoryFilters unset.
                REPOSITORYFILTERS_DESCRIPTOR.index -> builder.repositoryFilters = deserializer.deserializeList(REPOSITORYFILTERS_DESCRIPTOR) {
                    val col0 = mutableListOf<RepositoryFilter>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) { deserializeRepositoryFilterDocument(deserializer) } else { deserializeNull(); null }
                        if (el0 != null) {
                            col0.add(el0)
                        }
                    }
                    col0
                }
                // A null index marks the end of the object and ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
