/*
 * Opt-in marker; using annotated code without opting in gives a warning.
 */
package torrirex

@Retention(value = AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@MustBeDocumented
@SinceKotlin("1.4")
public annotation class ExperimentalOptIn
