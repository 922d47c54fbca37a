package aws.sdk.kotlin.services.ecr

import aws.sdk.kotlin.runtime.http.AwsUserAgentMetadata
import aws.sdk.kotlin.runtime.http.OperationRunner
import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerRequest
import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerResponse
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyRequest
import aws.sdk.kotlin.services.ecr.model.PutRegistryPolicyResponse
import aws.sdk.kotlin.services.ecr.transform.GetDownloadUrlForLayerOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.GetDownloadUrlForLayerOperationSerializer
import aws.sdk.kotlin.services.ecr.transform.PutRegistryPolicyOperationDeserializer
import aws.sdk.kotlin.services.ecr.transform.PutRegistryPolicyOperationSerializer

internal val awsUserAgentMetadata: AwsUserAgentMetadata = AwsUserAgentMetadata("ecr", "0.1.0")

/**
 * Runs the ECR operations against the service at [endpointUrl].
 */
public class EcrClient(endpointUrl: String) {
    private val runner = OperationRunner(endpointUrl)

    public suspend fun getDownloadUrlForLayer(input: GetDownloadUrlForLayerRequest): GetDownloadUrlForLayerResponse = runner.execute(
        "GetDownloadUrlForLayer", input, GetDownloadUrlForLayerOperationSerializer(), GetDownloadUrlForLayerOperationDeserializer(),
        GetDownloadUrlForLayerProtocolConfig, GetDownloadUrlForLayerUserAgentConfig,
    )

    public suspend fun putRegistryPolicy(input: PutRegistryPolicyRequest): PutRegistryPolicyResponse = runner.execute(
        "PutRegistryPolicy", input, PutRegistryPolicyOperationSerializer(), PutRegistryPolicyOperationDeserializer(), PutRegistryPolicyProtocolConfig, PutRegistryPolicyUserAgentConfig,
    )
}
