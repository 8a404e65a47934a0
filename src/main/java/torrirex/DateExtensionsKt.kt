/*
 * Extends ktor GMTDate with millisecond and Duration arithmetic that shifts the timestamp, and
 * rebuilds a date from its fields.
 */
package torrirex

import io.ktor.util.date.GMTDate
import kotlin.time.Duration

operator fun GMTDate.plus(milliseconds: Long) = GMTDate(this.timestamp + milliseconds)

operator fun GMTDate.minus(milliseconds: Long) = GMTDate(this.timestamp - milliseconds)

operator fun GMTDate.minus(duration: Duration) = GMTDate(this.timestamp - duration.inWholeMilliseconds)

operator fun GMTDate.plus(duration: Duration) = GMTDate(this.timestamp + duration.inWholeMilliseconds)

/**
 * Rebuilding from second-level fields drops milliseconds, e.g. 12:00:05.750 becomes 12:00:05.000.
 */
fun GMTDate.truncateToSeconds() = GMTDate(this.seconds, this.minutes, this.hours, this.dayOfMonth, this.month, this.year)
