/*
 * Maps scan frequency wire strings to constants; fromValue throws NoSuchElementException on
 * unknown input.
 */
package aws.sdk.kotlin.services.ecr.model

public enum class ScanFrequency(public val value: String) {
    SCAN_ON_PUSH("SCAN_ON_PUSH"),
    CONTINUOUS_SCAN("CONTINUOUS_SCAN"),
    MANUAL("MANUAL");

    public companion object {
        public fun fromValue(value: String): ScanFrequency = entries.first { it.value == value }
    }
}
