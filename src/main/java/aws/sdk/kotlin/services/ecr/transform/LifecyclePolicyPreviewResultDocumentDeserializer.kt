/*
 * Reads one lifecycle policy preview entry into a LifecyclePolicyPreviewResult. An entry holds the
 * rule priority that applied, the image digest and the image's tags.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLifecyclePolicyPreviewResultDocument(deserializer: Deserializer): LifecyclePolicyPreviewResult {
    val builder = LifecyclePolicyPreviewResult.Builder()
    val APPLIEDRULEPRIORITY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("appliedRulePriority"))
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGETAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPLIEDRULEPRIORITY_DESCRIPTOR)
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGETAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // appliedRulePriority is read with deserializeInt. The client test expects the
                // first two entries to carry priorities 1 and 2.
                APPLIEDRULEPRIORITY_DESCRIPTOR.index -> builder.appliedRulePriority = deserializeInt()
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                // The tags are parsed with deserializeList under the IMAGETAGS descriptor and
                // collected into a new list in input order.
                IMAGETAGS_DESCRIPTOR.index -> builder.imageTags = deserializer.deserializeList(IMAGETAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A null element is consumed with deserializeNull and skipped by continue,
                        // so the list can come out shorter than the JSON array.
                        val el0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // An object with none of the three keys still yields a result, with nothing assigned.
    return builder.build()
}
