/*
 * Writes a DescribeImagesFilter as a nested JSON object with a single optional tagStatus member.
 * The DescribeImages body serializer passes this function in for its filter field.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribeImagesFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDescribeImagesFilterDocument(serializer: Serializer, input: DescribeImagesFilter) {
    val TAGSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("tagStatus"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TAGSTATUS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The enum's wire string is written, e.g. TagStatus.UNTAGGED gives "tagStatus":"UNTAGGED";
        // a null tagStatus still yields an empty object {}.
        input.tagStatus?.let { field(TAGSTATUS_DESCRIPTOR, it.value) }
    }
}
