/*
 * Resumes with a Result of T inside a given coroutine context.
 */
package torrirex

import kotlin.coroutines.CoroutineContext

@SinceKotlin("1.3")
interface Continuation1<in T> {
    val context: CoroutineContext

    fun resumeWith(result: Result<T>)
}
