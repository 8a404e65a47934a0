/*
 * Both helpers borrow an object from a ktor ObjectPool, pass it to the block, and recycle it in
 * finally, so it goes back to the pool even if the block throws.
 */
package torrirex

import io.ktor.utils.io.pool.ObjectPool

/**
 * 从池中借用实例，使用后归还
 */
@Deprecated("Use useInstance instead", ReplaceWith("useInstance(block)"))
inline fun <T : Any, R> ObjectPool<T>.useBorrowed(block: (T) -> R): R {
    val borrowed = borrow()
    try {
        return block(borrowed)
    } finally {
        recycle(borrowed)
    }
}

/**
 * 从池中借用实例，使用后归还
 */
inline fun <T : Any, R> ObjectPool<T>.useInstance(block: (T) -> R): R {
    val borrowed = borrow()
    try {
        return block(borrowed)
    } finally {
        recycle(borrowed)
    }
}
