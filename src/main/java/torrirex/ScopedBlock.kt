/*
 * Wraps a suspending block that runs with a DeepRecursiveScope receiver.
 */
package torrirex

@SinceKotlin("1.7")
@WasExperimental(ExperimentalStdlibApi::class)
public class ScopedBlock<T, R>(internal val block: suspend DeepRecursiveScope<T, R>.(T) -> R)
