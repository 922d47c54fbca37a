/*
 * Reads a JSON object into a RepositoryFilter by matching each key against two string field
 * descriptors and filling a builder as the fields arrive. The descriptors must be registered in
 * the object descriptor so that their indices line up with what findNextFieldIndex reports.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.RepositoryFilter
import aws.sdk.kotlin.services.ecr.model.RepositoryFilterType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeRepositoryFilterDocument(deserializer: Deserializer): RepositoryFilter {
    val builder = RepositoryFilter.Builder()
    val filterDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val filterTypeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filterType"))
    val objDescriptor = SdkObjectDescriptor.Builder().apply {
        field(filterDescriptor)
        field(filterTypeDescriptor)
    }.build()

    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            // A null index means the object has ended, and any key not registered above, such as
            // an extra property, is skipped so that unexpected input does not stop parsing.
            when (findNextFieldIndex()) {
                filterDescriptor.index -> builder.filter = deserializeString()
                filterTypeDescriptor.index -> builder.filterType = RepositoryFilterType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
