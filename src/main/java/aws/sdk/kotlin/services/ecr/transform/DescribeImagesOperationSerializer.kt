package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribeImagesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class DescribeImagesOperationSerializer : HttpSerialize<DescribeImagesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeImagesRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        body = ByteArrayContent(serializeDescribeImagesOperationBody(context, input))
        headers.setMissing("Content-Type", "application/x-amz-json-1.1")
    }
}
