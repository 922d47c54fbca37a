package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class GetDownloadUrlForLayerOperationDeserializer : HttpDeserialize<GetDownloadUrlForLayerResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetDownloadUrlForLayerResponse {
        if (!response.status.isSuccess()) {
            throwGetDownloadUrlForLayerError(context, response)
        }

        val builder = GetDownloadUrlForLayerResponse.Builder()
        response.body.readAll()?.let { deserializeGetDownloadUrlForLayerOperationBody(builder, it) }
        return builder.build()
    }
}
