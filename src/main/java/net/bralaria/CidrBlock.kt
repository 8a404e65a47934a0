/*
 * Models an IP network as an address plus a prefix length, and does its bit arithmetic on
 * BigInteger values that are worked out lazily from the parsed address on first use. The halves
 * split drives both containment-based subtraction in excludeSubnet, which excludeAll applies
 * repeatedly, and split. Instances are usually built through the companion's parse or create,
 * which check the text before construction. Equality compares the address text and the prefix, not
 * the numeric network.
 */
package net.bralaria

import torrirex.BIG_INTEGER_ONE
import torrirex.IpUtils
import torrirex.SdkLogger
import torrirex.bigOne
import torrirex.toIP
import torrirex.toIPString
import java.math.BigInteger
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import xyz.liut.logcat.LogLevel

class CidrBlock(
    val ip: String,
    val prefix: Int
) {
    /**
     * No validation happens here; the address family, and so maxPrefixLength, follows from this
     * parse, while create checks the text beforehand.
     */
    private val inetAddress: InetAddress = InetAddress.getByName(ip)
    val ipv4 = inetAddress is Inet4Address
    val ipv6 = inetAddress is Inet6Address

    val maxPrefixLength: Int by lazy { if (ipv4) 32 else 128 }
    val hostMask: BigInteger by lazy { bigOne.shiftLeft(maxPrefixLength!!).subtract(BIG_INTEGER_ONE) }
    /**
     * Number of host bits, e.g. prefix 24 on IPv4 gives 8.
     */
    val hostBits: Int by lazy { maxPrefixLength!! - prefix!! }

    val cidrString: String by lazy { "$ip/$prefix" }
    val addressValue: BigInteger by lazy { BigInteger(1, inetAddress!!.address) }
    /**
     * Shifting hostMask left by hostBits and masking back to maxPrefixLength bits leaves ones only
     * in the prefix positions.
     */
    val netmaskValue: BigInteger by lazy { hostMask!!.shiftLeft(hostBits!!).and(hostMask) }
    val netmaskString: String by lazy { netmaskValue!!.toIP(ipv4) }

    val networkValue: BigInteger by lazy { addressValue!!.and(netmaskValue) }
    val networkString: String by lazy { networkValue!!.toIP(ipv4) }

    val halves: List<CidrBlock> by lazy { // 底部分 / 顶部分
        // A full-length block cannot be split, so it is its own only half. Otherwise part is
        // bigOne shifted to the highest host bit; the lower half keeps ip as given and the upper
        // half ORs that bit into the address.
        if (prefix == maxPrefixLength) listOf(this) else {
            val part = bigOne shl (maxPrefixLength!! - prefix!! - 1)
            listOf(
                CidrBlock(ip, 1 + prefix!!),
                CidrBlock(((addressValue!!) or part).toIPString(ipv4), 1 + prefix!!)
            )
        }
    }

    operator fun contains(other: CidrBlock): Boolean {
        if (maxPrefixLength != other.maxPrefixLength) return false // 一个为ipv4，另一个为ipv6

        // Shifting both addresses right by this block's host bits compares only this prefix's
        // leading bits, e.g. a /8 contains a /16 with the same first octet.
        return (prefix <= other.prefix) && (addressValue shr hostBits) == (other.addressValue shr hostBits)
    }

    fun nextSubnet(): CidrBlock { // 返回网络地址之后的单个地址
        if (prefix == maxPrefixLength) return this

        val value = networkValue!! + bigOne
        return create(value.toIPString(ipv4), maxPrefixLength!!)
    }

    fun excludeSubnet(other: CidrBlock): List<CidrBlock> {

        if (maxPrefixLength != other.maxPrefixLength) return listOf(this) // 一个为ipv4，另一个为ipv6

        // A narrower this is either wholly inside other or disjoint from it.
        if (prefix > other.prefix) { // 只可能被other完全包含
            return if (this in other) listOf() // 被other完全包含，返回空集
            else listOf(this)
        }

        // prefix <= other.prefix

        if (this == other) return listOf() // 相同则全部排除

        if (other !in this) return listOf(this) // this地址和other没有交集，返回 this


        // Each round splits next, keeps the half that does not hold other, and descends into the
        // half that does, until one half matches other's network and prefix. The result holds one
        // block per prefix step, e.g. a /8 minus a /10 yields one /9 and one /10.
        val targetValue = other.networkValue
        val result = arrayListOf<CidrBlock>()

        var next = this
        do {
            val halves = next.halves
            val first = halves.first()
            val second = halves.last()
            if (other in first) {
                result.add(second) // 添加无交集的一边
                next = first // 重新设置下一轮
            } else if (other in second) {
                result.add(first)
                next = second
            } else throw IllegalStateException("绝对不可能, " +
                    "\nthis = $this, " +
                    "\nfirst = $first, " +
                    "\nsecond = $second " +
                    "\nother = $other"
            )
        } while (!(first.networkValue == targetValue && first.prefix == other.prefix) &&
            !(second.networkValue == targetValue && second.prefix == other.prefix))

        return result
    }

    fun copy(
        ip: String = this.ip,
        prefix: Int = this.prefix
    ) = CidrBlock(ip, prefix)

    val address: String get() = ip
    val prefixLength: Int get() = prefix

    operator fun component1() = ip

    operator fun component2() = prefix

    /**
     * Applies each exclusion in order to every block left by the earlier ones; with no others the
     * result is just this.
     */
    fun excludeAll(vararg others: CidrBlock): List<CidrBlock> {
        var cidrs: List<CidrBlock> = listOf(this)

        val queue: MutableList<CidrBlock> = others.toMutableList()
        while (queue.isNotEmpty()) {
            val block = queue.removeFirst()
            val acc = arrayListOf<CidrBlock>()
            for (cidr in cidrs) {
                acc += cidr.excludeSubnet(block)
            }
            cidrs = acc
        }
        return cidrs
    }

    /**
     * Returns every level down to prefix plus prefixlenDiff (capped at the full length), not just
     * the last, e.g. split(2) on a /24 gives two /25 then four /26, six blocks in all.
     */
    fun split(prefixlenDiff: Int = 1): List<CidrBlock> {

        require(prefixlenDiff > 0) { "prefixlenDiff must be > 0" }
        if (prefix == maxPrefixLength) return listOf(this)
        val endPrefixLength = minOf(prefix!! + prefixlenDiff, maxPrefixLength)
        val result = arrayListOf<CidrBlock>()

        var next = listOf(this)
        do {
            next = next.flatMap { it.halves }
            result += next
        } while (next.last().prefix != endPrefixLength)
        return result
    }

    fun legalize(): CidrBlock {
        val network = CidrBlock(networkString!!, prefix)
        if (this != network) {
            SdkLogger.getLogger().println(LogLevel.INFO, "IpAddress", "legalization: $cidrString -> ${network.cidrString}", null)
        }
        return network
    }

    /**
     * Text-based, so two spellings of the same IPv6 address are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CidrBlock) return false

        if (ip != other.ip) return false
        if (prefix != other.prefix) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ip.hashCode() * 31
        result += prefix.hashCode()
        return result
    }

    override fun toString(): String {
        return cidrString!!;
    }

    companion object {
        val parser: Companion get() = this

        @Throws(IllegalArgumentException::class)
        fun parse(cidr: String): CidrBlock {
            val split = cidr.split("/")
            val address = split[0]
            // A missing prefix defaults to the family's full length, chosen by whether the text
            // has a colon; text after a second slash is ignored, and a non-numeric prefix makes
            // toInt throw NumberFormatException.
            val prefixLength = split.getOrNull(1) ?: (if (address.contains(":")) "128" else "32")

            return create(address, prefixLength.toInt())
        }

        /**
         * Constructs only when IpUtils.isIPAddress accepts ip, otherwise throws.
         */
        @Throws(IllegalArgumentException::class)
        fun create(ip: String, prefix: Int): CidrBlock =
            if (IpUtils.isIPAddress(ip)) CidrBlock(ip, prefix)
            else throw IllegalArgumentException("无法解析此地址 $ip")
    }

}
