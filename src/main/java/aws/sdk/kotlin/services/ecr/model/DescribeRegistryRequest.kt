/*
 * Has no fields; the builder lets this request be created with the same invoke block syntax as the
 * other requests.
 */
package aws.sdk.kotlin.services.ecr.model

public class DescribeRegistryRequest private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeRegistryRequest = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): DescribeRegistryRequest = DescribeRegistryRequest(this)
    }
}
