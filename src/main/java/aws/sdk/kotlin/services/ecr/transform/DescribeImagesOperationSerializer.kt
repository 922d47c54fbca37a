package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.DescribeImagesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder

class DescribeImagesOperationSerializer : HttpSerialize<DescribeImagesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DescribeImagesRequest): HttpRequestBuilder =
        awsJsonRequest(serializeDescribeImagesOperationBody(context, input))
}
