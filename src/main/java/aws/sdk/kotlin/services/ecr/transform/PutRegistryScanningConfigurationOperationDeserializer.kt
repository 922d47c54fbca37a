package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.PutRegistryScanningConfigurationResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class PutRegistryScanningConfigurationOperationDeserializer: HttpDeserialize<PutRegistryScanningConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutRegistryScanningConfigurationResponse {
        // Non-success statuses throw here, so a response object is only built on success.
        if (!response.status.isSuccess()) {
            throwPutRegistryScanningConfigurationError(context, response)
        }

        val builder = PutRegistryScanningConfigurationResponse.Builder()

        val payload = response.body.readAll()
        // With no body, the response is built with every field left unset.
        if (payload != null) {
            deserializePutRegistryScanningConfigurationOperationBody(builder, payload)
        }

        return builder.build()
    }
}
