/*
 * Reads an image-identifier JSON object, which holds a digest, a tag or both, into an
 * ImageIdentifier through its builder.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ImageIdentifier
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeImageIdentifierDocument(deserializer: Deserializer): ImageIdentifier {
    val builder = ImageIdentifier.Builder()
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    // The when branches below match on these descriptors' indexes, so a field has to be registered
    // here before it can be read.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                IMAGEDIGEST_DESCRIPTOR.index -> builder.imageDigest = deserializeString()
                IMAGETAG_DESCRIPTOR.index -> builder.imageTag = deserializeString()
                // findNextFieldIndex yields null at the end of the object. Keys that are not
                // recognised fall to skipValue, so extra members do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
