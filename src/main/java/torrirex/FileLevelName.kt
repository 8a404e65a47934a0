/*
 * Source-only annotation for files that carries a single name string.
 */
package torrirex

@Target(AnnotationTarget.FILE)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
@SinceKotlin("1.2")
public annotation class FileLevelName(
    val name: String
)
