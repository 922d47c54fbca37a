/*
 * BASIC or ENHANCED; fromValue throws NoSuchElementException for anything else.
 */
package aws.sdk.kotlin.services.ecr.model

public enum class ScanType(public val value: String) {
    BASIC("BASIC"),
    ENHANCED("ENHANCED");

    public companion object {
        public fun fromValue(value: String): ScanType = entries.first { it.value == value }
    }
}
