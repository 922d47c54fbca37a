/*
 * Base type for this service's errors, built on AwsServiceException and open for subclassing.
 */
package aws.sdk.kotlin.services.ecr.model

import aws.sdk.kotlin.runtime.AwsServiceException

public open class EcrException(message: String?, cause: Throwable? = null) : AwsServiceException(message, cause)
