// Stand-in for the runtime's JSON error reader: the error code and message of an error response.
package aws.sdk.kotlin.runtime.protocol.json

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object RestJsonErrorDeserializer {
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        val body = payload?.takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it.decodeToString()).asJsonObject }
        val code = headers["X-Amzn-ErrorType"] ?: body?.text("__type") ?: body?.text("code")
        val message = body?.text("message") ?: body?.text("Message")
        return ErrorDetails(code?.substringAfter('#')?.substringBefore(':'), message)
    }

    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
