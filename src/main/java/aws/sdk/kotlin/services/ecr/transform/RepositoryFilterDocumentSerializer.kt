/*
 * Writes a RepositoryFilter as a JSON object using the same two field descriptors that the reader
 * matches, so the keys filter and filterType round-trip.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.RepositoryFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeRepositoryFilterDocument(serializer: Serializer, input: RepositoryFilter) {
    val filterDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filter"))
    val filterTypeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("filterType"))
    val objDescriptor = SdkObjectDescriptor.Builder().apply {
        field(filterDescriptor)
        field(filterTypeDescriptor)
    }.build()
    serializer.serializeStruct(objDescriptor) {
        // Null properties are left out of the object entirely rather than written as null, and the
        // enum is written through its value string.
        input.filter?.let { field(filterDescriptor, it) }
        input.filterType?.let { field(filterTypeDescriptor, it.value) }
    }
}
