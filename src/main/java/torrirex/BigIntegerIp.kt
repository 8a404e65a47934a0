package torrirex

import java.math.BigInteger
import java.net.InetAddress

/** The BigInteger 1 that net.bralaria.CidrBlock builds its masks from. */
val bigOne: BigInteger = BigInteger.ONE

@JvmField
val BIG_INTEGER_ONE: BigInteger = BigInteger.ONE

/** The address whose bits are this value: 4 bytes for IPv4, 16 for IPv6, in InetAddress's form. */
fun BigInteger.toIP(ipv4: Boolean): String {
    val size = if (ipv4) 4 else 16
    val raw = toByteArray()
    val bytes = ByteArray(size)
    val n = minOf(size, raw.size)
    System.arraycopy(raw, raw.size - n, bytes, size - n, n)
    return InetAddress.getByAddress(bytes).hostAddress!!
}

fun BigInteger.toIPString(ipv4: Boolean): String = toIP(ipv4)
