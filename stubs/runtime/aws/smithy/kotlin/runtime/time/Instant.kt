// Stand-in for the runtime's timestamp type, on java.time.Instant.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal
import java.math.RoundingMode

class Instant private constructor(private val value: java.time.Instant) {
    val epochSeconds: Long get() = value.epochSecond

    override fun toString(): String = value.toString()

    companion object {
        fun fromEpochSeconds(ts: String): Instant {
            val exact = BigDecimal(ts)
            val seconds = exact.setScale(0, RoundingMode.FLOOR)
            return Instant(java.time.Instant.ofEpochSecond(seconds.longValueExact(), exact.subtract(seconds).movePointRight(9).toLong()))
        }
    }
}
