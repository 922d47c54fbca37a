/*
 * Single-value enum; fromValue throws NoSuchElementException for any other string.
 */
package aws.sdk.kotlin.services.ecr.model

public enum class RepositoryFilterType(public val value: String) {
    PREFIX_MATCH("PREFIX_MATCH");

    public companion object {
        public fun fromValue(value: String): RepositoryFilterType = entries.first { it.value == value }
    }
}
