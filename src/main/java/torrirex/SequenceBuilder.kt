/*
 * Defines the receiver a suspending sequence generator uses to emit single values or everything
 * from iterators, iterables and sequences, and RestrictsSuspension limits its block to this
 * receiver's suspend calls.
 */
package torrirex

import kotlin.coroutines.RestrictsSuspension

@SinceKotlin("1.3")
@RestrictsSuspension
public abstract class SequenceBuilder<in T> {

    public abstract suspend fun yield(value: T)

    public abstract suspend fun yieldAll(iterator: Iterator<T>)

    public suspend fun yieldAll(elements: Iterable<T>) {
        // An empty collection returns before an iterator is created.
        if (elements is Collection && elements.isEmpty()) return
        return yieldAll(elements.iterator())
    }

    public suspend fun yieldAll(sequence: Sequence<T>) = yieldAll(sequence.iterator())
}
