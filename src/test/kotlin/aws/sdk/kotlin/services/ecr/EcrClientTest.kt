package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerRequest
import aws.sdk.kotlin.services.ecr.model.InvalidParameterException
import aws.sdk.kotlin.services.ecr.model.LayersNotFoundException
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking

class EcrClientTest : StandInTest() {
    private val webLayer = "sha256:a7dc3ed8e674dd0a876c5580b7a2d1a85e15b69542d22193193ca9fe904c4005"
    private val workerLayer = "sha256:4d053bf855e0b1903a34e142b16c5c6a88f3a5224072651ddf4e58390580b4e0"

    @Test
    fun getDownloadUrlForLayer() = runBlocking {
        val response = client.getDownloadUrlForLayer(GetDownloadUrlForLayerRequest { repositoryName = "app/web"; layerDigest = webLayer })
        assertEquals("${standIn.url}/v2/app/web/blobs/$webLayer", response.downloadUrl)
        assertEquals(webLayer, response.layerDigest)
        assertFailsWith<LayersNotFoundException> {
            client.getDownloadUrlForLayer(GetDownloadUrlForLayerRequest { repositoryName = "app/web"; layerDigest = workerLayer })
        }
        Unit
    }

    @Test
    fun putRegistryPolicy() = runBlocking {
        val policy = """{"Version":"2012-10-17","Statement":[]}"""
        val response = client.putRegistryPolicy(PutRegistryPolicyRequest { policyText = policy })
        assertEquals(policy, response.policyText)
        assertEquals("123456789012", response.registryId)
        assertFailsWith<InvalidParameterException> { client.putRegistryPolicy(PutRegistryPolicyRequest { policyText = "[]" }) }
        Unit
    }
}
