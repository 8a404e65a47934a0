/*
 * Links fixed-size lock-free cores from the coroutines library's internals into one queue, which
 * is why the visibility suppression is needed. Each operation loops on the current core. When a
 * core cannot take the operation, the caller moves the shared current pointer on to the next core
 * with a compare-and-set and then retries. Size, emptiness, the closed flag and map read only the
 * current core.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package torrirex

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.internal.LockFreeTaskQueueCore

/**
 * Lock-free queue built from linked [LockFreeTaskQueueCore]s.
 */
open class LockFreeQueue<E : Any>(singleConsumer: Boolean) {
    companion object {
        /**
         * The field name string must match the backing field declared below, or creating the
         * updater fails.
         */
        private val curUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java, Any::class.java, "_cur\$volatile"
        )
    }

    /**
     * The first core has capacity 8. The field is typed Any to match the updater's declared field
     * type.
     */
    @Volatile
    private var `_cur$volatile`: Any = LockFreeTaskQueueCore<E>(8, singleConsumer)

    fun addLast(element: E): Boolean {
        return loop { cur ->
            when (cur.addLast(element)) {
                0 -> return true
                // A failed compare-and-set means another thread already advanced the pointer, so
                // the loop simply retries.
                1 -> curUpdater.compareAndSet(this, cur, cur.next())
                2 -> return false
            }
        }
    }

    fun close() {
        loop { cur ->
            if (cur.close()) return
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    val size: Int get() = (curUpdater.get(this) as LockFreeTaskQueueCore<E>).size

    val isClosed: Boolean get() = (curUpdater.get(this) as LockFreeTaskQueueCore<E>).isClosed()
    val isEmpty: Boolean get() = (curUpdater.get(this) as LockFreeTaskQueueCore<E>).isEmpty
    fun <R> map(transform: (E) -> R): List<R> = (curUpdater.get(this) as LockFreeTaskQueueCore<E>).map(transform)

    fun removeFirstOrNull(): E? {
        return loop { cur ->
            val result = cur.removeFirstOrNull()
            if (result !== LockFreeTaskQueueCore.REMOVE_FROZEN) return result as E?
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    /**
     * Never returns normally. Callers leave only through a non-local return from the inlined
     * block.
     */
    private inline fun loop(block: (LockFreeTaskQueueCore<E>) -> Unit): Nothing {
        while (true) {
            block(curUpdater.get(this) as LockFreeTaskQueueCore<E>)
        }
    }
}
