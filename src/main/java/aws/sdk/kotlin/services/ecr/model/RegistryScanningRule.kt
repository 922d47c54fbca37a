/*
 * One scanning rule: a ScanFrequency applied to the repositories its filters match. Used as input,
 * so it has a companion invoke and a @PublishedApi build for callers' inline blocks.
 */
package aws.sdk.kotlin.services.ecr.model

public class RegistryScanningRule private constructor(builder: Builder) {
    public val repositoryFilters: List<ScanningRepositoryFilter>? = builder.repositoryFilters
    public val scanFrequency: ScanFrequency? = builder.scanFrequency

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): RegistryScanningRule = Builder().apply(block).build()
    }

    public class Builder {
        public var repositoryFilters: List<ScanningRepositoryFilter>? = null
        public var scanFrequency: ScanFrequency? = null

        @PublishedApi
        internal fun build(): RegistryScanningRule = RegistryScanningRule(this)
    }
}
