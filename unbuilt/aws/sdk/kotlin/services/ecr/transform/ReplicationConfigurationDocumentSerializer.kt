/*
 * Writes a ReplicationConfiguration as a JSON object with one "rules" list and passes each rule to
 * serializeReplicationRuleDocument.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ReplicationConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeReplicationConfigurationDocument(serializer: Serializer, input: ReplicationConfiguration) {
    val RULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rules"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RULES_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null rules list leaves the key out entirely. An empty list still enters listField, but
        // with no elements to write.
        if (input.rules != null) {
            listField(RULES_DESCRIPTOR) {
                for (el0 in input.rules) {
                    // asSdkSerializable pairs each rule with its serializer function, so the list
                    // writer can write the rule as a nested object.
                    serializeSdkSerializable(asSdkSerializable(el0, ::serializeReplicationRuleDocument))
                }
            }
        }
    }
}
