package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class GetDownloadUrlForLayerOperationSerializer : HttpSerialize<GetDownloadUrlForLayerRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetDownloadUrlForLayerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        
        // The method and path are fixed; all request data goes in the JSON body.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        
        serializeGetDownloadUrlForLayerOperationBody(context, input).also { content ->
            builder.body = ByteArrayContent(content)
        }
        // Keep a Content-Type the caller already set; add the JSON type only when there is a body.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        
        return builder
    }
}
