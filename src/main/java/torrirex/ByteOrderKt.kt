/*
 * Maps a JVM byte order to Ktor's; anything not big-endian becomes little-endian.
 */
package torrirex

import io.ktor.utils.io.core.ByteOrder

fun java.nio.ByteOrder.orderOf(): ByteOrder = if (this == java.nio.ByteOrder.BIG_ENDIAN) ByteOrder.BIG_ENDIAN else ByteOrder.LITTLE_ENDIAN
