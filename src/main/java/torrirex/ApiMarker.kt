/*
 * Marks classes and functions; the mark is kept in compiled output but hidden from reflection.
 */
package torrirex

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION
)
annotation class ApiMarker
