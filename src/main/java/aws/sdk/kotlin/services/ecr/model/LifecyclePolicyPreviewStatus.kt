/*
 * Maps the wire strings for preview status to constants; fromValue scans entries and throws
 * NoSuchElementException for any string not listed.
 */
package aws.sdk.kotlin.services.ecr.model

public enum class LifecyclePolicyPreviewStatus(public val value: String) {
    IN_PROGRESS("IN_PROGRESS"),
    COMPLETE("COMPLETE"),
    EXPIRED("EXPIRED"),
    FAILED("FAILED");

    public companion object {
        public fun fromValue(value: String): LifecyclePolicyPreviewStatus = entries.first { it.value == value }
    }
}
