/*
 * Reads a scanning repository filter, made of a filter pattern and its filter type, into a
 * ScanningRepositoryFilter.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilter
import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilterType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeScanningRepositoryFilterDocument(deserializer: Deserializer): ScanningRepositoryFilter {
    val builder = ScanningRepositoryFilter.Builder()
    val FILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val FILTERTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filterType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILTER_DESCRIPTOR)
        field(FILTERTYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                FILTER_DESCRIPTOR.index -> builder.filter = deserializeString()
                // filterType is mapped through ScanningRepositoryFilterType.fromValue. When the
                // key is absent the property is never assigned, and the test reads it back as null
                // for the "*" filter.
                FILTERTYPE_DESCRIPTOR.index -> builder.filterType = ScanningRepositoryFilterType.fromValue(deserializeString())
                // An unknown key is skipped instead of ending the read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
