package aws.sdk.kotlin.services.ecr.transform

import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

/**
 * The request of the operations added after the first four: a POST to the root path with the JSON body.
 */
internal fun awsJsonRequest(payload: ByteArray): HttpRequestBuilder = HttpRequestBuilder().apply {
    method = HttpMethod.POST
    url {
        path = "/"
    }
    body = ByteArrayContent(payload)
    headers.setMissing("Content-Type", "application/x-amz-json-1.1")
}
