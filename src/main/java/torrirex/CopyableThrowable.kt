/*
 * Declares a way for an exception type to return a copy of itself, or null.
 */
package torrirex

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
interface CopyableThrowable<T> where T : Throwable, T : CopyableThrowable<T> {
    fun createCopy(): T?
}
