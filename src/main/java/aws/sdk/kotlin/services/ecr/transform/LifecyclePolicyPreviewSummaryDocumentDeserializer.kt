/*
 * Reads a lifecycle policy preview summary, which carries a single integer count, into a
 * LifecyclePolicyPreviewSummary.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewSummary
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLifecyclePolicyPreviewSummaryDocument(deserializer: Deserializer): LifecyclePolicyPreviewSummary {
    val builder = LifecyclePolicyPreviewSummary.Builder()
    val EXPIRINGIMAGETOTALCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("expiringImageTotalCount"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXPIRINGIMAGETOTALCOUNT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The count is read with deserializeInt. The client test expects 3 here when the
                // preview returns three expiring images over pages of 2 and 1.
                EXPIRINGIMAGETOTALCOUNT_DESCRIPTOR.index -> builder.expiringImageTotalCount = deserializeInt()
                // Any other key is skipped, so a summary with extra members still yields just the
                // count.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
