/*
 * Builds a Ktor LastModifiedVersion from a java.util.Date via its epoch milliseconds.
 */
package torrirex

import io.ktor.util.date.GMTDate
import java.util.Date

fun LastModifiedVersion(lastModified: Date): io.ktor.http.content.LastModifiedVersion {
    return io.ktor.http.content.LastModifiedVersion(GMTDate(lastModified.time))
}
