/*
 * Reads an image scan status object, made of a free-text description and a status value, into an
 * ImageScanStatus one field at a time.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ImageScanStatus
import aws.sdk.kotlin.services.ecr.model.ScanStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeImageScanStatusDocument(deserializer: Deserializer): ImageScanStatus {
    val builder = ImageScanStatus.Builder()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                // status is read as raw wire text and mapped through ScanStatus.fromValue, so the
                // model holds a ScanStatus and not the plain string.
                STATUS_DESCRIPTOR.index -> builder.status = ScanStatus.fromValue(deserializeString())
                // The loop stops only when findNextFieldIndex reports no further field. Keys other
                // than description and status are skipped, and a missing key leaves its builder
                // property unassigned.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
