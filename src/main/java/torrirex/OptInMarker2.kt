/*
 * Marks APIs whose use is a compile error unless the caller opts in; the marker is kept at
 * runtime.
 */
package torrirex

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.RequiresOptIn

@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.RUNTIME)
annotation class OptInMarker2
