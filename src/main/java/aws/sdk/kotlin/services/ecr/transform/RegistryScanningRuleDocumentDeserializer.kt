/*
 * Reads a JSON object into a RegistryScanningRule by walking its fields with the smithy
 * deserializer and filling a builder. The two field descriptors are registered in an object
 * descriptor so that findNextFieldIndex can match JSON names to their indices. The
 * repositoryFilters array is decoded element by element through
 * deserializeScanningRepositoryFilterDocument, and scanFrequency is converted to the enum from its
 * string.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.RegistryScanningRule
import aws.sdk.kotlin.services.ecr.model.ScanFrequency
import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRegistryScanningRuleDocument(deserializer: Deserializer): RegistryScanningRule {
    val builder = RegistryScanningRule.Builder()
    val RepositoryFiltersDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryFilters"))
    val ScanFrequencyDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("scanFrequency"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RepositoryFiltersDescriptor)
        field(ScanFrequencyDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Loops until findNextFieldIndex returns null at the end of the object. Keys that match
        // neither descriptor fall through to skipValue, so unknown fields are ignored instead of
        // failing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                RepositoryFiltersDescriptor.index -> {
                    val col0 = mutableListOf<ScanningRepositoryFilter>()
                    deserializer.deserializeList(RepositoryFiltersDescriptor) {
                        while (hasNextElement()) {
                            // A JSON null element is consumed with deserializeNull and then
                            // skipped by continue, so [f1, null, f2] yields a two-item list.
                            val el0 = if (nextHasValue()) {
                                deserializeScanningRepositoryFilterDocument(deserializer)
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                    }
                    builder.repositoryFilters = col0
                }
                ScanFrequencyDescriptor.index -> builder.scanFrequency = ScanFrequency.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
