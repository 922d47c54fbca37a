// Stand-in for the HTTP runtime's operation contracts.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse

interface HttpSerialize<T> {
    suspend fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
}

interface HttpDeserialize<T> {
    suspend fun deserialize(context: ExecutionContext, response: HttpResponse): T
}
