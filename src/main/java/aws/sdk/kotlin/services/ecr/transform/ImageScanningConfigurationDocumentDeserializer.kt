package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ImageScanningConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeImageScanningConfigurationDocument(deserializer: Deserializer): ImageScanningConfiguration {
    val builder = ImageScanningConfiguration.Builder()
    val SCANONPUSH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("scanOnPush"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SCANONPUSH_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                SCANONPUSH_DESCRIPTOR.index -> builder.scanOnPush = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
