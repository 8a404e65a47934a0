/*
 * Annotation for functions, kept in compiled binaries but not visible through runtime reflection.
 */
package torrirex

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@OptionalExperimentalAPI
@SinceKotlin("1.4")
annotation class ExperimentalMethod
