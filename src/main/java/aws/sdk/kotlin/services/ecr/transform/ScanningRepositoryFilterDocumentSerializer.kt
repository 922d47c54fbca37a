/*
 * Writes a ScanningRepositoryFilter as a JSON object with filter and filterType keys, using the
 * same key names the filter deserializer reads.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeScanningRepositoryFilterDocument(serializer: Serializer, input: ScanningRepositoryFilter) {
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val FILTERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filterType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(FILTERTYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each key is written only when its property is non-null. A filter with only filter = "*"
        // therefore produces no filterType key. filterType is written as its value string.
        input.filter?.let { field(FILTER_DESCRIPTOR, it) }
        input.filterType?.let { field(FILTERTYPE_DESCRIPTOR, it.value) }
    }
}
