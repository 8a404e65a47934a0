package torrirex

import io.ktor.http.content.LastModifiedVersion as vt5
import io.ktor.util.date.GMTDate
import java.util.Date

fun LastModifiedVersion(lastModified: Date): vt5 {
    // Date.time is milliseconds since the epoch, the unit GMTDate takes.
    return vt5(GMTDate(lastModified.time))
}
