/*
 * Walks unsigned values from first toward last by step. It stops after last is returned, so last
 * must be reached exactly.
 */
package torrirex

import java.util.NoSuchElementException

/**
 * An [Iterator] over a progression of values of type [UInt].
 */
@SinceKotlin("1.3")
internal class UIntProgressionIterator(first: UInt, last: UInt, step: Int) : Iterator<UInt> {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step = step
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            // step.toUInt() wraps around, so a step of -2 becomes 4294967294 and the addition
            // subtracts 2 modulo 2^32.
            next += step.toUInt()
        }
        return value
    }
}
