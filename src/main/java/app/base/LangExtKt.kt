/*
 * Small helpers: run a suspend block on the calling thread as a Result, null checks that throw
 * IllegalArgumentException, log a class's superclass chain and act on a type match.
 */
package app.base

import torrirex.LoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import xyz.liut.logcat.LogLevel

/**
 * Blocks the calling thread until block finishes, and any Throwable becomes a failed Result.
 */
inline fun <R> runCatchBlocking(crossinline block: suspend CoroutineScope.() -> R): Result<R> {
    return runCatching {
        runBlocking {
            block()
        }
    }
}

fun <T : Any> T?.requireNotNull(): T {
    return this ?: throw IllegalArgumentException("Required value was null.")
}

fun <T : Any> T?.requireNotNull(lazyMessage: () -> Any): T {
    return this ?: throw IllegalArgumentException(lazyMessage().toString())
}

fun Class<*>.logSuperclassChain() {
    LoggerHolder.logger.println(LogLevel.ERROR, null, "showSupper: $name", null)
    // Recursion stops at Object, whose superclass is null.
    superclass?.logSuperclassChain()
}

inline fun <reified T : Any> Any.ifInstanceOf(action: (T) -> Unit) {
    val self = this

    // Use an if statement with a smart cast
    if (self is T) {
        action(self)
    }
}
