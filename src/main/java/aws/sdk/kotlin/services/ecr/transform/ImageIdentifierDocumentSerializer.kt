/*
 * Writes an ImageIdentifier as a JSON object with imageDigest and imageTag keys through the
 * serializer it is given.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ImageIdentifier
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeImageIdentifierDocument(serializer: Serializer, input: ImageIdentifier) {
    val IMAGEDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageDigest"))
    val IMAGETAG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTag"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IMAGEDIGEST_DESCRIPTOR)
        field(IMAGETAG_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out rather than written as null. For example, an identifier with
        // only imageTag set serializes to an object holding that one key, and the order of keys
        // follows these calls.
        input.imageDigest?.let { field(IMAGEDIGEST_DESCRIPTOR, it) }
        input.imageTag?.let { field(IMAGETAG_DESCRIPTOR, it) }
    }
}
