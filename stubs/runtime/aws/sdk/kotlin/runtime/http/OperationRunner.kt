// Stand-in for the runtime's operation pipeline: serialize, install the configs, send, deserialize.
package aws.sdk.kotlin.runtime.http

import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.future.await
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

class OperationRunner(private val endpointUrl: String) {
    private val httpClient = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    /**
     * Unlike the runtime's operation pipeline, nothing here signs, retries or resolves an
     * endpoint; each call is sent once to endpointUrl.
     */
    suspend fun <I, O> execute(
        operationName: String,
        input: I,
        serializer: HttpSerialize<I>,
        deserializer: HttpDeserialize<O>,
        protocolConfig: (AwsJsonProtocol.Config) -> Unit,
        userAgentConfig: (UserAgent.Config) -> Unit,
    ): O {
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        AwsJsonProtocol.install(request, operationName, protocolConfig)
        UserAgent.install(request, userAgentConfig)
        val body = request.body.readAll()?.let { HttpRequest.BodyPublishers.ofByteArray(it) } ?: HttpRequest.BodyPublishers.noBody()
        val httpRequest = HttpRequest.newBuilder(URI.create(endpointUrl.trimEnd('/') + request.url.path))
            .method(request.method.name, body)
            .apply { request.headers.forEach { name, value -> header(name, value) } }
            .build()
        val reply = httpClient.sendAsync(httpRequest, BodyHandlers.ofByteArray()).await()
        // Only the first value of each response header is kept, whereas the runtime's headers hold
        // all of them.
        val headers = Headers().apply { reply.headers().map().forEach { (name, values) -> set(name, values.first()) } }
        val payload = reply.body().takeIf { it.isNotEmpty() }?.let { ByteArrayContent(it) } ?: HttpBody.Empty
        return deserializer.deserialize(context, HttpResponse(HttpStatusCode(reply.statusCode()), headers, payload))
    }
}
