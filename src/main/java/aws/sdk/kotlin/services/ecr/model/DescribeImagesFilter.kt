/*
 * Wraps an optional TagStatus for narrowing DescribeImages results; callers build it with the
 * companion invoke block, which runs Builder().apply(block).build().
 */
package aws.sdk.kotlin.services.ecr.model

public class DescribeImagesFilter private constructor(builder: Builder) {
    public val tagStatus: TagStatus? = builder.tagStatus

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): DescribeImagesFilter = Builder().apply(block).build()
    }

    public class Builder {
        public var tagStatus: TagStatus? = null

        @PublishedApi
        internal fun build(): DescribeImagesFilter = DescribeImagesFilter(this)
    }
}
