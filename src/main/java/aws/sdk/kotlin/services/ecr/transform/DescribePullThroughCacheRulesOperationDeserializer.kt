package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribePullThroughCacheRulesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll

class DescribePullThroughCacheRulesOperationDeserializer : HttpDeserialize<DescribePullThroughCacheRulesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DescribePullThroughCacheRulesResponse {
        // A non-2xx status goes to the error path before the body is read.
        if (!response.status.isSuccess()) {
            throwDescribePullThroughCacheRulesError(context, response)
        }

        val builder = DescribePullThroughCacheRulesResponse.Builder()
        // When readAll yields null, parsing is skipped and build() returns a response with every
        // field unset.
        response.body.readAll()?.let { deserializeDescribePullThroughCacheRulesOperationBody(builder, it) }
        return builder.build()
    }
}
