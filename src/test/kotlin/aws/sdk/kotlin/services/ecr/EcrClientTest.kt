/*
 * Runs EcrClient end to end. Each test calls one operation against the server held in standIn,
 * which serves the data in stubs/ecr/registry.json. Each test checks both the decoded response and
 * the typed exception raised by a bad request. Paging tests feed nextToken from a first call into
 * a second call and expect null once the results run out.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.services.ecr.model.DescribeImagesFilter
import aws.sdk.kotlin.services.ecr.model.DescribeImagesRequest
import aws.sdk.kotlin.services.ecr.model.DescribePullThroughCacheRulesRequest
import aws.sdk.kotlin.services.ecr.model.DescribeRegistryRequest
import aws.sdk.kotlin.services.ecr.model.EcrException
import aws.sdk.kotlin.services.ecr.model.GetAuthorizationTokenRequest
import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerRequest
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyPreviewRequest
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyRequest
import aws.sdk.kotlin.services.ecr.model.ImageIdentifier
import aws.sdk.kotlin.services.ecr.model.ImageNotFoundException
import aws.sdk.kotlin.services.ecr.model.InvalidParameterException
import aws.sdk.kotlin.services.ecr.model.LayersNotFoundException
import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewNotFoundException
import aws.sdk.kotlin.services.ecr.model.LifecyclePolicyPreviewStatus
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationRequest
import aws.sdk.kotlin.services.ecr.model.RegistryScanningRule
import aws.sdk.kotlin.services.ecr.model.RepositoryFilterType
import aws.sdk.kotlin.services.ecr.model.ScanFrequency
import aws.sdk.kotlin.services.ecr.model.ScanStatus
import aws.sdk.kotlin.services.ecr.model.ScanType
import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilter
import aws.sdk.kotlin.services.ecr.model.ScanningRepositoryFilterType
import aws.sdk.kotlin.services.ecr.model.StartImageScanRequest
import aws.sdk.kotlin.services.ecr.model.TagStatus
import aws.sdk.kotlin.services.ecr.model.ValidationException
import ecr.standin.EcrStandIn
import java.util.Base64
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

/** Each test runs against its own ECR stand-in, started from the seed on a free port. */
class EcrClientTest {
    private val standIn = EcrStandIn("stubs/ecr/registry.json", 0)
    /**
     * Property initializers run in declaration order, and client reads standIn.url, so standIn
     * must stay declared above client.
     */
    private val client = EcrClient(standIn.url)
    /**
     * webLayer is a layer of app/web. workerLayer serves only as a digest that app/web does not
     * hold, which triggers LayersNotFoundException.
     */
    private val webLayer = "sha256:a7dc3ed8e674dd0a876c5580b7a2d1a85e15b69542d22193193ca9fe904c4005"
    private val workerLayer = "sha256:4d053bf855e0b1903a34e142b16c5c6a88f3a5224072651ddf4e58390580b4e0"

    /**
     * Runs after every test, so each test's server is shut down before the next test instance
     * creates its own.
     */
    @AfterTest
    fun stopStandIn() = standIn.stop()

    @Test
    fun getDownloadUrlForLayer() = runBlocking<Unit> {
        val response = client.getDownloadUrlForLayer(GetDownloadUrlForLayerRequest { repositoryName = "app/web"; layerDigest = webLayer })
        // The download URL is the server's base URL followed by /v2/, the repository name, /blobs/
        // and the digest.
        assertEquals("${standIn.url}/v2/app/web/blobs/$webLayer", response.downloadUrl)
        assertEquals(webLayer, response.layerDigest)
        val ex = assertFailsWith<LayersNotFoundException> {
            client.getDownloadUrlForLayer(GetDownloadUrlForLayerRequest { repositoryName = "app/web"; layerDigest = workerLayer })
        }
        // errorCode carries the wire error name, which here equals the exception class name.
        assertEquals("LayersNotFoundException", ex.errorCode)
    }

    @Test
    fun putRegistryPolicy() = runBlocking<Unit> {
        val policy = """{"Version":"2012-10-17","Statement":[]}"""
        val response = client.putRegistryPolicy(PutRegistryPolicyRequest { policyText = policy })
        assertEquals(policy, response.policyText)
        // The registry id comes back alongside the stored policy text.
        assertEquals("123456789012", response.registryId)
        // "[]" is valid JSON but not a policy object, so the call fails with
        // InvalidParameterException.
        assertFailsWith<InvalidParameterException> { client.putRegistryPolicy(PutRegistryPolicyRequest { policyText = "[]" }) }
    }

    @Test
    fun startImageScan() = runBlocking<Unit> {
        // The image is named by tag alone, and the response fills in the matching digest.
        val response = client.startImageScan(StartImageScanRequest { repositoryName = "app/web"; imageId = ImageIdentifier { imageTag = "v1.1.0" } })
        assertEquals("sha256:146d3146edc9c8f1640fdac0e4919b013daf8f409d1900ecc89f65d51b45a9f3", response.imageId?.imageDigest)
        assertEquals("v1.1.0", response.imageId?.imageTag)
        assertEquals(ScanStatus.COMPLETE, response.imageScanStatus?.status)
        assertFailsWith<ImageNotFoundException> {
            // A tag that app/web lacks fails with ImageNotFoundException rather than returning an
            // empty result.
            client.startImageScan(StartImageScanRequest { repositoryName = "app/web"; imageId = ImageIdentifier { imageTag = "v9" } })
        }
    }

    @Test
    fun getLifecyclePolicyPreview() = runBlocking<Unit> {
        // maxResults = 2 against three expiring images gives a first page of 2 and a second page
        // of 1. Together, 2 + 1 matches expiringImageTotalCount of 3.
        val first = client.getLifecyclePolicyPreview(GetLifecyclePolicyPreviewRequest { repositoryName = "app/web"; maxResults = 2 })
        assertEquals(LifecyclePolicyPreviewStatus.COMPLETE, first.status)
        assertEquals(3, first.summary?.expiringImageTotalCount)
        // take(15) keeps the 7-character "sha256:" prefix plus 8 hex digits, which is enough to
        // tell the digests apart.
        assertEquals(listOf("sha256:a0636392" to 1, "sha256:34026738" to 2), first.previewResults?.map { it.imageDigest!!.take(15) to it.appliedRulePriority })
        assertEquals(listOf("dev-101"), first.previewResults?.first()?.imageTags)
        // The second call passes only nextToken. The one remaining result comes back, and
        // nextToken is null, which ends paging.
        val rest = client.getLifecyclePolicyPreview(GetLifecyclePolicyPreviewRequest { repositoryName = "app/web"; nextToken = first.nextToken })
        assertEquals(listOf("sha256:ff38aec0"), rest.previewResults?.map { it.imageDigest!!.take(15) })
        assertEquals(null, rest.nextToken)
        assertFailsWith<LifecyclePolicyPreviewNotFoundException> {
            // app/worker has no preview, so the call raises
            // LifecyclePolicyPreviewNotFoundException.
            client.getLifecyclePolicyPreview(GetLifecyclePolicyPreviewRequest { repositoryName = "app/worker" })
        }
    }

    @Test
    fun describePullThroughCacheRules() = runBlocking<Unit> {
        // An empty request returns every rule, in the order checked below.
        val rules = client.describePullThroughCacheRules(DescribePullThroughCacheRulesRequest {}).pullThroughCacheRules
        assertEquals(listOf("docker-hub" to "registry-1.docker.io", "quay" to "quay.io"), rules?.map { it.ecrRepositoryPrefix to it.upstreamRegistryUrl })
        assertEquals("2023-07-22T04:26:40Z", rules?.first()?.createdAt.toString())
        val asked = client.describePullThroughCacheRules(DescribePullThroughCacheRulesRequest { ecrRepositoryPrefixes = listOf("quay") })
        assertEquals(listOf("quay"), asked.pullThroughCacheRules?.map { it.ecrRepositoryPrefix })
        val ex = assertFailsWith<EcrException> {
            client.describePullThroughCacheRules(DescribePullThroughCacheRulesRequest { ecrRepositoryPrefixes = listOf("ghcr") })
        }
        // The test catches the base EcrException and identifies the error through errorCode.
        assertEquals("PullThroughCacheRuleNotFoundException", ex.errorCode)
    }

    @Test
    fun putRegistryScanningConfiguration() = runBlocking<Unit> {
        val response = client.putRegistryScanningConfiguration(PutRegistryScanningConfigurationRequest {
            scanType = ScanType.ENHANCED
            // There are two rules, and the second rule's filter omits filterType, so the round
            // trip must keep that value null.
            rules = listOf(
                RegistryScanningRule {
                    scanFrequency = ScanFrequency.CONTINUOUS_SCAN
                    repositoryFilters = listOf(ScanningRepositoryFilter { filter = "app/*"; filterType = ScanningRepositoryFilterType.WILDCARD })
                },
                RegistryScanningRule { scanFrequency = ScanFrequency.SCAN_ON_PUSH; repositoryFilters = listOf(ScanningRepositoryFilter { filter = "*" }) },
            )
        }).registryScanningConfiguration
        assertEquals(ScanType.ENHANCED, response?.scanType)
        assertEquals(listOf(ScanFrequency.CONTINUOUS_SCAN, ScanFrequency.SCAN_ON_PUSH), response?.rules?.map { it.scanFrequency })
        // single() fails the test if any returned rule does not hold exactly one repository
        // filter.
        val filters = response?.rules?.map { it.repositoryFilters!!.single() }
        assertEquals(listOf("app/*" to ScanningRepositoryFilterType.WILDCARD, "*" to null), filters?.map { it.filter to it.filterType })
        // An empty request serializes to an empty JSON object and is rejected with
        // ValidationException.
        assertFailsWith<ValidationException> { client.putRegistryScanningConfiguration(PutRegistryScanningConfigurationRequest {}) }
    }

    @Test
    fun describeImages() = runBlocking<Unit> {
        // TAGGED with maxResults = 3 gives three images on the first page and the one remaining
        // tagged image on the second.
        val request = DescribeImagesRequest { repositoryName = "app/web"; filter = DescribeImagesFilter { tagStatus = TagStatus.TAGGED }; maxResults = 3 }
        val first = client.describeImages(request)
        // Tags keep their order within an image, so the second image compares as v1.1.0 then
        // latest.
        assertEquals(listOf(listOf("v1.0.0"), listOf("v1.1.0", "latest"), listOf("dev-101")), first.imageDetails?.map { it.imageTags })
        assertEquals("2023-11-14T22:13:20Z", first.imageDetails?.first()?.imagePushedAt.toString())
        // The follow-up call repeats the filter together with the token, but it does not repeat
        // maxResults.
        val rest = client.describeImages(DescribeImagesRequest { repositoryName = "app/web"; filter = request.filter; nextToken = first.nextToken })
        assertEquals(listOf(listOf("dev-102")), rest.imageDetails?.map { it.imageTags })
        val byIds = client.describeImages(DescribeImagesRequest {
            repositoryName = "app/worker"
            // The identifiers mix a tag-only entry and a digest-only entry in one call.
            imageIds = listOf(ImageIdentifier { imageTag = "latest" }, ImageIdentifier { imageDigest = "sha256:0868c422ae91a89fcd54961e83607f328cc52ff44f5e78ae2037552eb899f61e" })
        })
        assertEquals(listOf("sha256:0868c422", "sha256:139a0dab"), byIds.imageDetails?.map { it.imageDigest!!.take(15) })
        assertFailsWith<ImageNotFoundException> {
            // A tag that app/worker lacks makes the call fail with ImageNotFoundException.
            client.describeImages(DescribeImagesRequest { repositoryName = "app/worker"; imageIds = listOf(ImageIdentifier { imageTag = "v9" }) })
        }
    }

    @Test
    fun describeRegistry() = runBlocking<Unit> {
        val response = client.describeRegistry(DescribeRegistryRequest {})
        assertEquals("123456789012", response.registryId)
        val rules = response.replicationConfiguration?.rules
        // Destinations are compared rule by rule in order: two regions for the first rule and one
        // for the second.
        assertEquals(listOf(listOf("eu-west-1", "us-west-2"), listOf("ap-south-1")), rules?.map { rule -> rule.destinations?.map { it.region } })
        assertEquals("210987654321", rules?.last()?.destinations?.single()?.registryId)
        assertEquals("app" to RepositoryFilterType.PREFIX_MATCH, rules?.first()?.repositoryFilters?.single()?.let { it.filter to it.filterType })
        // A rule without repository filters decodes to null, not to an empty list.
        assertEquals(null, rules?.last()?.repositoryFilters)
    }

    @Test
    fun getAuthorizationToken() = runBlocking<Unit> {
        // registryIds is marked deprecated, which is why the warning is suppressed here. Two ids
        // yield two authorization entries in the same order.
        val data = client.getAuthorizationToken(GetAuthorizationTokenRequest { @Suppress("DEPRECATION") registryIds = listOf("123456789012", "210987654321") }).authorizationData!!
        assertEquals(listOf("https://123456789012.dkr.ecr.us-east-1.amazonaws.com", "https://210987654321.dkr.ecr.us-east-1.amazonaws.com"), data.map { it.proxyEndpoint })
        // Each token is Base64 text that decodes to a string starting with AWS:, and the two
        // registries get different tokens.
        val tokens = data.map { Base64.getDecoder().decode(it.authorizationToken).decodeToString() }
        assertTrue(tokens.all { it.startsWith("AWS:") } && tokens[0] != tokens[1])
        // expiresAt minus the current time in whole seconds must lie within 12 * 3600 - 5 .. 12 *
        // 3600, which is 43195 to 43200. That allows up to 5 seconds between issuing the token and
        // running this check.
        assertTrue(data[0].expiresAt!!.epochSeconds - System.currentTimeMillis() / 1000 in 12 * 3600 - 5..12 * 3600)
    }

    @Test
    fun getLifecyclePolicy() = runBlocking<Unit> {
        val response = client.getLifecyclePolicy(GetLifecyclePolicyRequest { repositoryName = "app/web" })
        assertEquals("123456789012" to "app/web", response.registryId to response.repositoryName)
        // The check looks for a tagPrefixList of dev- inside the raw policy text rather than
        // parsing it.
        assertTrue(response.lifecyclePolicyText!!.contains(""""tagPrefixList":["dev-"]"""))
        val ex = assertFailsWith<EcrException> { client.getLifecyclePolicy(GetLifecyclePolicyRequest { repositoryName = "app/worker" }) }
        // app/worker has no lifecycle policy, which is reported through errorCode on the base
        // EcrException.
        assertEquals("LifecyclePolicyNotFoundException", ex.errorCode)
    }
}
