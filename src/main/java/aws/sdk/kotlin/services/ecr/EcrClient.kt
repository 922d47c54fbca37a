/*
 * Exposes the ECR operations as suspend functions that each forward to one shared OperationRunner
 * built from the endpoint URL. Every call passes the runner an operation name, the caller's
 * request, a new serializer and deserializer pair for that operation, and two singleton objects.
 * One object sets the JSON protocol service shape name and version, and the other points the
 * user-agent static metadata at awsUserAgentMetadata. The runner's result comes back as the typed
 * response, so the operation-specific work lives in those collaborators, not here. Because the
 * methods suspend, callers need a coroutine, as runBlocking provides in the example.
 */
package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.OperationRunner
import aws.sdk.kotlin.services.ecr.model.DescribeImagesRequest
import aws.sdk.kotlin.services.ecr.model.DescribeImagesResponse
import aws.sdk.kotlin.services.ecr.model.DescribePullThroughCacheRulesRequest
import aws.sdk.kotlin.services.ecr.model.DescribePullThroughCacheRulesResponse
import aws.sdk.kotlin.services.ecr.model.DescribeRegistryRequest
import aws.sdk.kotlin.services.ecr.model.DescribeRegistryResponse
import aws.sdk.kotlin.services.ecr.model.GetAuthorizationTokenRequest
import aws.sdk.kotlin.services.ecr.model.GetAuthorizationTokenResponse
import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerRequest
import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerResponse
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyPreviewRequest
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyPreviewResponse
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyRequest
import aws.sdk.kotlin.services.ecr.model.GetLifecyclePolicyResponse
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyResponse
import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationRequest
import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationResponse
import aws.sdk.kotlin.services.ecr.model.StartImageScanRequest
import aws.sdk.kotlin.services.ecr.model.StartImageScanResponse
import aws.sdk.kotlin.services.ecr.transform.DescribeImagesOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.DescribeImagesOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.DescribePullThroughCacheRulesOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.DescribePullThroughCacheRulesOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.DescribeRegistryOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.DescribeRegistryOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.GetAuthorizationTokenOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.GetAuthorizationTokenOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.GetDownloadUrlForLayerOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.GetDownloadUrlForLayerOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.GetLifecyclePolicyPreviewOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.GetLifecyclePolicyOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.GetLifecyclePolicyOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.GetLifecyclePolicyPreviewOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.PutRegistryPolicyOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.PutRegistryPolicyOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.PutRegistryScanningConfigurationOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.PutRegistryScanningConfigurationOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.StartImageScanOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.StartImageScanOperationSerializer

/**
 * One metadata instance, created once, is shared by every user-agent config object in this package
 * that assigns it, so changing the name or version here changes it for all of them.
 */
internal val awsUserAgentMetadata: AwsUserAgentMetadata = AwsUserAgentMetadata("ecr", "0.1.0")

/**
 * Runs the ECR operations against the service at [endpointUrl].
 */
public class EcrClient(endpointUrl: String) {
    // Created once per client, so all operations on one EcrClient go to the same endpointUrl; the
    // string is handed over unchecked, so any validation happens inside OperationRunner.
    private val runner = OperationRunner(endpointUrl)

    // The config objects share the function types (JsonConfig) -> Unit and (Config) -> Unit, so
    // handing in another operation's object still compiles; the name string, transforms and
    // configs must be kept matched by hand.
    public suspend fun getDownloadUrlForLayer(input: GetDownloadUrlForLayerRequest): GetDownloadUrlForLayerResponse = runner.execute(
        "GetDownloadUrlForLayer", input, GetDownloadUrlForLayerOperationSerializer(), GetDownloadUrlForLayerOperationDeserializer(),
        GetDownloadUrlForLayerProtocolConfig, GetDownloadUrlForLayerUserAgentConfig,
    )

    // Input holds only policyText; the response type carries policyText and registryId, both
    // nullable, as the deserializer sets them.
    public suspend fun putRegistryPolicy(input: PutRegistryPolicyRequest): PutRegistryPolicyResponse = runner.execute(
        "PutRegistryPolicy", input, PutRegistryPolicyOperationSerializer(), PutRegistryPolicyOperationDeserializer(), PutRegistryPolicyProtocolConfig, PutRegistryPolicyUserAgentConfig,
    )

    // Same call shape as getDownloadUrlForLayer, with the StartImageScan name, transforms and
    // configs.
    public suspend fun startImageScan(input: StartImageScanRequest): StartImageScanResponse = runner.execute(
        "StartImageScan", input, StartImageScanOperationSerializer(), StartImageScanOperationDeserializer(), StartImageScanProtocolConfig, StartImageScanUserAgentConfig,
    )

    // Request and response both carry nextToken, and the request carries maxResults, so paging
    // through preview results takes one call per page.
    public suspend fun getLifecyclePolicyPreview(input: GetLifecyclePolicyPreviewRequest): GetLifecyclePolicyPreviewResponse = runner.execute(
        "GetLifecyclePolicyPreview", input, GetLifecyclePolicyPreviewOperationSerializer(), GetLifecyclePolicyPreviewOperationDeserializer(), GetLifecyclePolicyPreviewProtocolConfig, GetLifecyclePolicyPreviewUserAgentConfig,
    )

    // The request's ecrRepositoryPrefixes list may be left null; it reaches the serializer as
    // given.
    public suspend fun describePullThroughCacheRules(input: DescribePullThroughCacheRulesRequest): DescribePullThroughCacheRulesResponse = runner.execute(
        "DescribePullThroughCacheRules", input, DescribePullThroughCacheRulesOperationSerializer(), DescribePullThroughCacheRulesOperationDeserializer(), DescribePullThroughCacheRulesProtocolConfig, DescribePullThroughCacheRulesUserAgentConfig,
    )

    // The request's rules and scanType fields match those of the RegistryScanningConfiguration in
    // the response.
    public suspend fun putRegistryScanningConfiguration(input: PutRegistryScanningConfigurationRequest): PutRegistryScanningConfigurationResponse = runner.execute(
        "PutRegistryScanningConfiguration", input, PutRegistryScanningConfigurationOperationSerializer(), PutRegistryScanningConfigurationOperationDeserializer(), PutRegistryScanningConfigurationProtocolConfig, PutRegistryScanningConfigurationUserAgentConfig,
    )

    // Request and response both carry nextToken, so listing every image takes repeated calls.
    public suspend fun describeImages(input: DescribeImagesRequest): DescribeImagesResponse = runner.execute(
        "DescribeImages", input, DescribeImagesOperationSerializer(), DescribeImagesOperationDeserializer(), DescribeImagesProtocolConfig, DescribeImagesUserAgentConfig,
    )

    // DescribeRegistryRequest has no fields, so an empty builder block is enough.
    public suspend fun describeRegistry(input: DescribeRegistryRequest): DescribeRegistryResponse = runner.execute(
        "DescribeRegistry", input, DescribeRegistryOperationSerializer(), DescribeRegistryOperationDeserializer(), DescribeRegistryProtocolConfig, DescribeRegistryUserAgentConfig,
    )

    // The client caches nothing from this call, so each invocation goes to the runner again.
    public suspend fun getAuthorizationToken(input: GetAuthorizationTokenRequest): GetAuthorizationTokenResponse = runner.execute(
        "GetAuthorizationToken", input, GetAuthorizationTokenOperationSerializer(), GetAuthorizationTokenOperationDeserializer(), GetAuthorizationTokenProtocolConfig, GetAuthorizationTokenUserAgentConfig,
    )

    // Single-repository lookup keyed by repositoryName; every field of the response is nullable.
    public suspend fun getLifecyclePolicy(input: GetLifecyclePolicyRequest): GetLifecyclePolicyResponse = runner.execute(
        "GetLifecyclePolicy", input, GetLifecyclePolicyOperationSerializer(), GetLifecyclePolicyOperationDeserializer(), GetLifecyclePolicyProtocolConfig, GetLifecyclePolicyUserAgentConfig,
    )
}
