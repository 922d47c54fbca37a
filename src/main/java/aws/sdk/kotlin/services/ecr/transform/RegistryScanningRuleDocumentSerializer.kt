/*
 * Writes a RegistryScanningRule as a JSON object using the same repositoryFilters and
 * scanFrequency names that the deserializer reads, so the two stay symmetric. Each property is
 * written only when it is non-null.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.RegistryScanningRule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeRegistryScanningRuleDocument(serializer: Serializer, input: RegistryScanningRule) {
    val RepositoryFiltersDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("repositoryFilters"))
    val ScanFrequencyDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("scanFrequency"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RepositoryFiltersDescriptor)
        field(ScanFrequencyDescriptor)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // scanFrequency is written as its string value before the filter list. An absent property
        // emits no key at all rather than a JSON null.
        input.scanFrequency?.let { field(ScanFrequencyDescriptor, it.value) }
        input.repositoryFilters?.let { repositoryFilters ->
            listField(RepositoryFiltersDescriptor) {
                for (repositoryFilter in repositoryFilters) {
                    // Each filter is wrapped so that serializeScanningRepositoryFilterDocument
                    // writes it as a nested object inside the array.
                    serializeSdkSerializable(repositoryFilter.asSdkSerializable(::serializeScanningRepositoryFilterDocument))
                }
            }
        }
    }
}
