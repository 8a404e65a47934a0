/*
 * Class annotation listing module name strings, kept in the compiled class but not visible through
 * reflection.
 */
package torrirex

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@SinceKotlin("1.6")
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
public annotation class ModuleNames(val b: Array<String> = [])
