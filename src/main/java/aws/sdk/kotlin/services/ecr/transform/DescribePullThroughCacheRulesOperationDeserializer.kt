/*
 * Turns the HTTP response of the DescribePullThroughCacheRules operation into a response object,
 * or throws a service error. A non-success status goes to the error thrower, which maps known
 * error codes to exception deserializers through throwEcrError. Otherwise the whole body is read
 * and parsed as JSON into a builder, which is then built. The body parser fills only the
 * pullThroughCacheRules list and skips every other field.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribePullThroughCacheRulesResponse
import aws.sdk.kotlin.services.ecr.model.PullThroughCacheRule
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class DescribePullThroughCacheRulesOperationDeserializer : HttpDeserialize<DescribePullThroughCacheRulesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribePullThroughCacheRulesResponse {
        // The error thrower returns Nothing, so the builder path below runs only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwDescribePullThroughCacheRulesError(context, response)
        }

        val builder = DescribePullThroughCacheRulesResponse.Builder()
        // When readAll yields null, parsing is skipped and an empty response is built.
        response.body.readAll()?.let { deserializeDescribePullThroughCacheRulesOperationBody(builder, it) }
        return builder.build()
    }
}

/**
 * Codes not listed yield null and are left to throwEcrError's own handling.
 */
internal suspend fun throwDescribePullThroughCacheRulesError(context: ExecutionContext, response: HttpResponse): Nothing =
    throwEcrError(context, response) { code ->
        when (code) {
            "ServerException" -> ServerExceptionDeserializer()
            "ValidationException" -> ValidationExceptionDeserializer()
            "InvalidParameterException" -> InvalidParameterExceptionDeserializer()
            else -> null
        }
    }

internal fun deserializeDescribePullThroughCacheRulesOperationBody(builder: DescribePullThroughCacheRulesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PULLTHROUGHCACHERULES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("pullThroughCacheRules"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PULLTHROUGHCACHERULES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads fields until findNextFieldIndex returns null at the end of the object; unknown
        // keys fall to skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                PULLTHROUGHCACHERULES_DESCRIPTOR.index -> builder.pullThroughCacheRules = deserializer.deserializeList(PULLTHROUGHCACHERULES_DESCRIPTOR) {
                    val col0 = mutableListOf<PullThroughCacheRule>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped, so the list can be shorter
                        // than the array; [rule, null, rule] gives two rules.
                        val el0 = if (nextHasValue()) { deserializePullThroughCacheRuleDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
