// Stand-in for the HTTP runtime's method, status, headers and body.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

enum class HttpMethod { POST }

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * Each name holds a single value, and set replaces it; the runtime's headers can hold several
 * values per name.
 */
class Headers {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    operator fun get(name: String): String? = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
    }

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }

    fun forEach(action: (String, String) -> Unit) = values.forEach(action)
}

sealed class HttpBody {
    object Empty : HttpBody()

    abstract class Bytes : HttpBody() {
        abstract fun bytes(): ByteArray
    }
}

fun HttpBody.readAll(): ByteArray? = (this as? HttpBody.Bytes)?.bytes()
