// Stand-in for the HTTP runtime's in-memory body.
package aws.smithy.kotlin.runtime.http.content

import aws.smithy.kotlin.runtime.http.HttpBody

class ByteArrayContent(private val content: ByteArray) : HttpBody.Bytes() {
    override fun bytes(): ByteArray = content
}
