/*
 * Same rules and scanType pair as the put request, but output-only: build is internal and there is
 * no companion invoke.
 */
package aws.sdk.kotlin.services.ecr.model

public class RegistryScanningConfiguration private constructor(builder: Builder) {
    public val rules: List<RegistryScanningRule>? = builder.rules
    public val scanType: ScanType? = builder.scanType

    public class Builder {
        public var rules: List<RegistryScanningRule>? = null
        public var scanType: ScanType? = null

        internal fun build(): RegistryScanningConfiguration = RegistryScanningConfiguration(this)
    }
}
