/*
 * Tests CidrBlock parsing, netmask and network text, legalize, nextSubnet, membership, split and
 * excludeAll, and text round-trips through CidrGsonAdapter.
 */
package net.bralaria

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CidrBlockTest {

    @Test
    fun parsesMatchesSplitsAndExcludes() {
        val net = CidrBlock.parse("10.1.2.77/24")
        assertEquals("255.255.255.0", net.netmaskString)
        assertEquals("10.1.2.0", net.networkString)
        assertEquals(CidrBlock("10.1.2.0", 24), net.legalize())
        assertEquals("10.1.2.1/32", net.legalize().nextSubnet().toString())
        // A bare address parses too, and `in` tests whether it lies inside net.
        assertTrue(CidrBlock.parse("10.1.2.200") in net)
        assertFalse(CidrBlock.parse("10.1.3.1") in net)
        // An IPv6 address is never inside this IPv4 block.
        assertFalse(CidrBlock.parse("::1") in net)
        assertEquals(6, CidrBlock.parse("10.1.2.0/24").split(2).size)
        // 10.0.0.0/8 less 10.1.2.0/24: one block for each of the 16 bits between, covering the rest.
        val rest = CidrBlock.parse("10.0.0.0/8").excludeAll(CidrBlock.parse("10.1.2.0/24"))
        // The blocks run from /9 to /24, one for each prefix length: 24 − 8 = 16.
        assertEquals(16, rest.size)
        assertTrue(rest.none { CidrBlock.parse("10.1.2.9") in it })
        assertTrue(rest.any { CidrBlock.parse("10.200.0.1") in it })
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesANameThatIsNoAddress() {
        // A host name is refused with IllegalArgumentException and is not resolved.
        CidrBlock.parse("gateway.example/24")
    }

    @Test
    fun gsonAdapterWritesAndReadsTheText() {
        val gson = GsonBuilder().registerTypeAdapter(CidrBlock::class.java, CidrGsonAdapter()).create()
        val routes = listOf(CidrBlock.parse("192.168.0.0/16"), CidrBlock.parse("fd00::/8"))
        val json = gson.toJson(routes)
        // The adapter writes each block as its CIDR text, for IPv4 and IPv6 alike.
        assertEquals("[\"192.168.0.0/16\",\"fd00::/8\"]", json)
        // The TypeToken keeps the List<CidrBlock> element type, so Gson reads the strings back
        // through the adapter.
        assertEquals(routes, gson.fromJson<List<CidrBlock>>(json, object : TypeToken<List<CidrBlock>>() {}.type))
    }
}
