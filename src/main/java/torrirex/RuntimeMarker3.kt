/*
 * Declares an annotation kept at runtime for reflection, itself marked with RuntimeMarker2.
 */
package torrirex

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
@RuntimeMarker2
annotation class RuntimeMarker3
