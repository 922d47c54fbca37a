/*
 * Immutable request value built through a mutable Builder: the companion's invoke runs a
 * configuration block on a fresh Builder, then copies its two nullable fields into a new request.
 */
package aws.sdk.kotlin.services.ecr.model

public class StartImageScanRequest private constructor(builder: Builder) {
    public val imageId: ImageIdentifier? = builder.imageId
    public val repositoryName: String? = builder.repositoryName

    public companion object {
        /**
         * Fields left unset in the block stay null, e.g. StartImageScanRequest { repositoryName =
         * "app" } has a null imageId.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): StartImageScanRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var imageId: ImageIdentifier? = null
        public var repositoryName: String? = null

        @PublishedApi
        internal fun build(): StartImageScanRequest = StartImageScanRequest(this)
    }
}
