/*
 * Error for a missing repository; only module code can build it, and it carries no cause.
 */
package aws.sdk.kotlin.services.ecr.model

public class RepositoryNotFoundException private constructor(builder: Builder) : EcrException(builder.message) {
    public class Builder {
        public var message: String? = null

        internal fun build(): RepositoryNotFoundException = RepositoryNotFoundException(this)
    }
}
