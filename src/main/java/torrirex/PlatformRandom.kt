/*
 * Adapts a java.util.Random supplied by subclasses to the Kotlin Random API by delegating each
 * method to impl.
 */
package torrirex

import kotlin.random.Random

abstract class AbstractPlatformRandom : Random() {

    abstract val impl: java.util.Random

    /**
     * Keeps the top bitCount bits of a 32-bit int, e.g. bitCount 8 gives a value from 0 to 255.
     */
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().takeUpperBits(bitCount)

    override fun nextBoolean(): Boolean = impl.nextBoolean()

    override fun nextBytes(array: ByteArray): ByteArray {
        impl.nextBytes(array)
        return array
    }

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    override fun nextFloat(): Float = impl.nextFloat()

    override fun nextDouble(): Double = impl.nextDouble()
}
