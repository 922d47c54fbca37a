/*
 * Single WILDCARD value; fromValue throws NoSuchElementException for any other string.
 */
package aws.sdk.kotlin.services.ecr.model

public enum class ScanningRepositoryFilterType(public val value: String) {
    WILDCARD("WILDCARD");

    public companion object {
        public fun fromValue(value: String): ScanningRepositoryFilterType = entries.first { it.value == value }
    }
}
