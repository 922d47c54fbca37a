/*
 * Checks the generated ECR transform functions against canned HTTP responses and JSON payloads,
 * without sending anything over the network. The error tests build a 400 response through
 * errorResponse, then expect the per-operation throw function to raise EcrException or a subclass.
 * The test asserts the exception's class, message, error code and status. The last two tests call
 * the body deserializer and serializer directly on byte arrays. They check how nulls, unknown keys
 * and empty lists are handled.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.services.ecr.model.DescribeImagesRequest
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyPreviewResponse
import aws.sdk.kotlin.services.ecr.model.ValidationException
import aws.sdk.kotlin.services.ecr.transform.deserializeGetLifecyclePolicyPreviewOperationBody
import aws.sdk.kotlin.services.ecr.transform.serializeDescribeImagesOperationBody
import aws.sdk.kotlin.services.ecr.transform.throwGetDownloadUrlForLayerError
import aws.sdk.kotlin.services.ecr.transform.throwPutRegistryPolicyError
import aws.sdk.kotlin.services.ecr.transform.throwStartImageScanError
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull

class TransformRulesTest {
    /**
     * Every response built here has status 400. The X-Amzn-ErrorType header is set only when
     * errorType is given; otherwise the error code can only come from the body.
     */
    private fun errorResponse(body: String, errorType: String? = null) =
        HttpResponse(HttpStatusCode(400), Headers().apply { errorType?.let { set("X-Amzn-ErrorType", it) } }, ByteArrayContent(body.toByteArray()))

    @Test
    fun errorBodyThatIsNotJsonBecomesEcrExceptionWithTheCause() = runBlocking<Unit> {
        // The HTML body is not JSON, so this test expects the parse failure to be kept as the
        // cause and no error code to be found.
        val ex = assertFailsWith<EcrException> { throwGetDownloadUrlForLayerError(ExecutionContext(), errorResponse("<html>Bad Gateway</html>")) }
        assertNotNull(ex.cause)
        assertEquals(400, ex.statusCode)
        assertEquals(null, ex.errorCode)
    }

    @Test
    fun errorCodesPickTheExceptionOrFallBackToEcrException() = runBlocking<Unit> {
        val unlisted = assertFailsWith<EcrException> {
            // The header value is trimmed to the part between '#' and ':', giving "KmsException".
            // This operation does not map that code to its own class, so plain EcrException is
            // expected.
            throwStartImageScanError(ExecutionContext(), errorResponse("""{"message":"key disabled"}""", "aws.ecr#KmsException:http://internal/"))
        }
        // The classes are compared exactly because assertFailsWith<EcrException> would also accept
        // any subclass.
        assertEquals(EcrException::class, unlisted::class)
        assertEquals("key disabled", unlisted.message)
        assertEquals("KmsException", unlisted.errorCode)

        val listed = assertFailsWith<EcrException> {
            // With no header, the code comes from "__type", which trims to "ValidationException".
            // The body has both "message" and "Message", and the test expects lowercase "message"
            // ("too long") to win.
            throwPutRegistryPolicyError(ExecutionContext(), errorResponse("""{"__type":"com.amazonaws.ecr#ValidationException","Message":"bad","message":"too long"}"""))
        }
        assertIs<ValidationException>(listed)
        assertEquals("too long", listed.message)
        assertEquals("ValidationException", listed.errorCode)
    }

    @Test
    fun nullListElementsAreDroppedAndUnknownKeysSkipped() {
        // The payload combines several cases the deserializer must survive. It must skip the
        // unknown "extra" key with its nested array and null. It must drop the null entries inside
        // previewResults and inside imageTags. The explicit null nextToken must leave that field
        // null.
        val payload = """{"extra":{"nested":[1,{"a":null}]},"previewResults":[{"imageDigest":"sha256:a","imageTags":["x",null,"y"],"appliedRulePriority":1,"action":{"type":"EXPIRE"}},null,{"imageDigest":"sha256:b"}],"nextToken":null,"status":"COMPLETE","summary":{"expiringImageTotalCount":2}}"""
        val builder = GetLifecyclePolicyPreviewResponse.Builder()
        deserializeGetLifecyclePolicyPreviewOperationBody(builder, payload.toByteArray())
        val response = builder.build()
        // The null between the two results is dropped, so only two entries remain; the second
        // entry has nothing but a digest.
        assertEquals(listOf("sha256:a", "sha256:b"), response.previewResults?.map { it.imageDigest })
        assertEquals(listOf("x", "y"), response.previewResults?.first()?.imageTags)
        assertEquals(1, response.previewResults?.first()?.appliedRulePriority)
        assertEquals(null, response.nextToken)
        assertEquals(2, response.summary?.expiringImageTotalCount)
    }

    @Test
    fun nullMembersAreLeftOutOfTheRequestBody() {
        val body = serializeDescribeImagesOperationBody(ExecutionContext(), DescribeImagesRequest { repositoryName = "app/web"; imageIds = emptyList() })
        // The expected string asserts three things: the empty list is written as [], null members
        // are absent, and "imageIds" comes before "repositoryName". That makes the serializer's
        // field order part of what this test checks.
        assertEquals("""{"imageIds":[],"repositoryName":"app/web"}""", body.decodeToString())
    }
}
