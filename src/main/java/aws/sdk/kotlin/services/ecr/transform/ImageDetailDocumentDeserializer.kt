/*
 * Reads one image-detail JSON object into an ImageDetail through its builder, taking fields in
 * whatever order the stream yields them. Known keys are matched by descriptor index and written to
 * the builder. Any other key is skipped, and the loop ends once no field remains.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ImageDetail
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeImageDetailDocument(deserializer: Deserializer): ImageDetail {
    val builder = ImageDetail.Builder()
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGEPUSHEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("imagePushedAt"))
    val IMAGETAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("imageTags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGEPUSHEDAT_DESCRIPTOR)
        field(IMAGETAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                // imagePushedAt arrives as a string of epoch seconds, so it is read as a string
                // and then parsed with Instant.fromEpochSeconds instead of being read as a number.
                IMAGEPUSHEDAT_DESCRIPTOR.index -> builder.imagePushedAt = Instant.fromEpochSeconds(deserializeString())
                IMAGETAGS_DESCRIPTOR.index -> builder.imageTags = deserializer.deserializeList(IMAGETAGS_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A JSON null inside the tag list is consumed and then dropped, so ["a",
                        // null, "b"] yields ["a", "b"].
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

    // Fields missing from the input are never assigned on the builder before it is built.
    return builder.build()
}
