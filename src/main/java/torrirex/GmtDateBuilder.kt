/*
 * Mutable holder that collects date and time fields one at a time and turns them into a ktor
 * GMTDate.
 */
package torrirex

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month

internal class GmtDateBuilder {
    var seconds: Int? = null
    var minutes: Int? = null
    var hours: Int? = null
    var dayOfMonth: Int? = null
    var month: Month? = null
    var year: Int? = null


    /**
     * Every field must be set first, because each !! throws NullPointerException on a field that
     * is still null.
     */
    public fun build(): GMTDate {
        return GMTDate(
            seconds = seconds!!,
            minutes = minutes!!,
            hours = hours!!,
            dayOfMonth = dayOfMonth!!,
            month = month!!,
            year = year!!
        )
    }
}
