/*
 * Error for an exceeded limit; it carries only a message, so its EcrException cause is always
 * null.
 */
package aws.sdk.kotlin.services.ecr.model

public class LimitExceededException private constructor(builder: Builder) : EcrException(builder.message) {
    public class Builder {
        public var message: String? = null

        internal fun build(): LimitExceededException = LimitExceededException(this)
    }
}
