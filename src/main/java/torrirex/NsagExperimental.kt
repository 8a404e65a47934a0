/*
 * Opt-in marker for classes and functions. Using a marked declaration without opting in gives a
 * compiler warning, not an error.
 */
package torrirex

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 被此注解标记的声明，使用方需显式 opt-in 才能调用：
 * ```
 * @OptIn(NsagExperimental::class)
 * fun useExperimental() {
 *     experimentalApi()
 * }
 * ```
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
)
@SinceKotlin("2.0")
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING,
)
public annotation class NsagExperimental
