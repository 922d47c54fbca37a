/*
 * Reads a JSON object into a ReplicationConfiguration whose only recognised field is the rules
 * array. The object descriptor registers that single field so findNextFieldIndex can match it.
 * Each array element is handed to deserializeReplicationRuleDocument, any other key is skipped,
 * and the builder is built once the object ends.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ReplicationConfiguration
import aws.sdk.kotlin.services.ecr.model.ReplicationRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeReplicationConfigurationDocument(deserializer: Deserializer): ReplicationConfiguration {
    val builder = ReplicationConfiguration.Builder()
    val RulesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rules"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RulesDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                RulesDescriptor.index -> {
                    val col0 = mutableListOf<ReplicationRule>()
                    deserializer.deserializeList(RulesDescriptor) {
                        while (hasNextElement()) {
                            // Null array elements are consumed and dropped rather than added, so
                            // the list holds only decoded rules.
                            val el0 = if (nextHasValue()) {
                                deserializeReplicationRuleDocument(deserializer)
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                    }
                    // Assigned only after the whole array is read. If the key appears twice, the
                    // later array replaces the earlier one.
                    builder.rules = col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
