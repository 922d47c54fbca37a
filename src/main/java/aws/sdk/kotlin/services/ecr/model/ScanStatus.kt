/*
 * Maps the eight scan status strings to constants; each value equals its constant's name, and
 * fromValue throws NoSuchElementException for strings outside that set.
 */
package aws.sdk.kotlin.services.ecr.model

public enum class ScanStatus(public val value: String) {
    IN_PROGRESS("IN_PROGRESS"),
    COMPLETE("COMPLETE"),
    FAILED("FAILED"),
    UNSUPPORTED_IMAGE("UNSUPPORTED_IMAGE"),
    ACTIVE("ACTIVE"),
    PENDING("PENDING"),
    SCAN_ELIGIBILITY_EXPIRED("SCAN_ELIGIBILITY_EXPIRED"),
    FINDINGS_UNAVAILABLE("FINDINGS_UNAVAILABLE");

    public companion object {
        public fun fromValue(value: String): ScanStatus = entries.first { it.value == value }
    }
}
