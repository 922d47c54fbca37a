/*
 * Enum of three tag states, each carrying the exact string used on the wire.
 */
package aws.sdk.kotlin.services.ecr.model

public enum class TagStatus(public val value: String) {
    TAGGED("TAGGED"),
    UNTAGGED("UNTAGGED"),
    ANY("ANY");

    public companion object {
        /**
         * Matching is exact, and first throws NoSuchElementException when nothing matches, e.g.
         * for "tagged".
         */
        public fun fromValue(value: String): TagStatus = entries.first { it.value == value }
    }
}
