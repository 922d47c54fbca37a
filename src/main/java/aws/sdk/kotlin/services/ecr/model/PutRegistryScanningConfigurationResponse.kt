/*
 * Wraps the resulting RegistryScanningConfiguration, which has the same rules and scanType fields
 * as the request but no public invoke, so callers cannot build one.
 */
package aws.sdk.kotlin.services.ecr.model

public class PutRegistryScanningConfigurationResponse private constructor(builder: Builder) {
    public val registryScanningConfiguration: RegistryScanningConfiguration? = builder.registryScanningConfiguration

    public class Builder {
        public var registryScanningConfiguration: RegistryScanningConfiguration? = null

        internal fun build(): PutRegistryScanningConfigurationResponse = PutRegistryScanningConfigurationResponse(this)
    }
}
