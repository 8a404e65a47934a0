package torrirex

import kotlin.coroutines.RestrictsSuspension
import kotlin.DeepRecursiveFunction

@OptIn(ExperimentalStdlibApi::class)
@SinceKotlin("1.7")
@RestrictsSuspension
public abstract class DeepRecursiveScope<T, R>  private constructor() {

    public abstract suspend fun callRecursive(value: T): R

    public abstract suspend fun <U, S> DeepRecursiveFunction<U, S>.callRecursive(value: U): S

    @Deprecated(
        "'invoke' should not be called from DeepRecursiveScope. " +
                "Use 'callRecursive' to do recursion in the heap instead of the call stack.",
        ReplaceWith("this.callRecursive(value)"),
        level = DeprecationLevel.ERROR
    )
    /**
     * Calling a DeepRecursiveFunction with invoke inside the scope resolves here and fails to compile; at run time
     * it always throws instead of recursing.
     */
    public operator fun DeepRecursiveFunction<*, *>.invoke(value: Any?): Nothing {
        throw UnsupportedOperationException("Should not be called from DeepRecursiveScope")
    }
}
