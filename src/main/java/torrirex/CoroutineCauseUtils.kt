/*
 * Follows the cause chain to its last throwable; a throwable with no cause returns itself.
 */
package torrirex

import io.ktor.util.InternalAPI

@InternalAPI
public val Throwable.rootCause: Throwable?
    get() {
        var cause: Throwable? = this
        while (cause?.cause != null) {
            cause = cause.cause
        }
        return cause
    }
