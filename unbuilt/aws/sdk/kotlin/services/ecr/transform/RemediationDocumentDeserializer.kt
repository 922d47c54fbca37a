/*
 * Reads a JSON object into a Remediation, recognising only the recommendation key and delegating
 * its nested object to deserializeRecommendationDocument. Other keys are skipped, and the loop
 * ends when no fields remain.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.Remediation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRemediationDocument(deserializer: Deserializer): Remediation {
    val builder = Remediation.Builder()
    val RecommendationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("recommendation"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(RecommendationDescriptor)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested object is read from the same deserializer, which then continues with
                // this object's remaining keys.
                RecommendationDescriptor.index -> builder.recommendation = deserializeRecommendationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
