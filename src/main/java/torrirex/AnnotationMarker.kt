/*
 * Declares a repeatable, documented meta-annotation usable only on annotation classes, kept in
 * compiled output but not visible to runtime reflection.
 */
package torrirex

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Repeatable
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Repeatable
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class AnnotationMarker
