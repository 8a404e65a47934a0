package torrirex

import kotlin.UIntArray

/**
 * Creates a new [UIntArray] of the specified [size], where each element is calculated
 * by calling the specified [init] function.
 */
@SinceKotlin("1.3")
@UnsignedApi
@kotlin.c
private inline fun UIntArray(size: Int, init: (Int) -> UInt): UIntArray =
    IntArray(size) { index -> init(index).toInt() }.asUIntArray()

/**
 * Returns a new [UIntArray] with the specified [elements].
 */
@SinceKotlin("1.3")
@UnsignedApi
@kotlin.c
private inline fun uintArrayOf(vararg elements: UInt): UIntArray =
    elements
