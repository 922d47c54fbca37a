/*
 * Reads a registry scanning configuration, made of a list of scanning rules and a scan type, into
 * a RegistryScanningConfiguration.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.RegistryScanningConfiguration
import aws.sdk.kotlin.services.ecr.model.RegistryScanningRule
import aws.sdk.kotlin.services.ecr.model.ScanType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRegistryScanningConfigurationDocument(deserializer: Deserializer): RegistryScanningConfiguration {
    val builder = RegistryScanningConfiguration.Builder()
    val RULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("rules"))
    val SCANTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("scanType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RULES_DESCRIPTOR)
        field(SCANTYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each list element is a nested object passed to
                // deserializeRegistryScanningRuleDocument on the same deserializer. That call
                // consumes the element before the next hasNextElement check.
                RULES_DESCRIPTOR.index -> builder.rules = deserializer.deserializeList(RULES_DESCRIPTOR) {
                    val col0 = mutableListOf<RegistryScanningRule>()
                    while (hasNextElement()) {
                        // A null element is consumed and skipped, so an array of two rules and one
                        // null yields two rules.
                        val el0 = if (nextHasValue()) { deserializeRegistryScanningRuleDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                // scanType is mapped from its wire string through ScanType.fromValue.
                SCANTYPE_DESCRIPTOR.index -> builder.scanType = ScanType.fromValue(deserializeString())
                // Reading ends when no field remains, and keys other than rules and scanType are
                // skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
