/*
 * Input that sets registry scanning: a scan type plus rules, each pairing repository filters with
 * a scan frequency. Callers build the request, and each rule, with the companion invoke blocks.
 */
package aws.sdk.kotlin.services.ecr.model

public class PutRegistryScanningConfigurationRequest private constructor(builder: Builder) {
    public val rules: List<RegistryScanningRule>? = builder.rules
    public val scanType: ScanType? = builder.scanType

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutRegistryScanningConfigurationRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var rules: List<RegistryScanningRule>? = null
        public var scanType: ScanType? = null

        @PublishedApi
        internal fun build(): PutRegistryScanningConfigurationRequest = PutRegistryScanningConfigurationRequest(this)
    }
}
