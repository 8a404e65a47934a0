/*
 * Sorts userName rows with PinyinComparator and expects 阿明 (a), Bob, 张三 and Zoe first. The
 * digit-led name and the empty one follow in either order.
 */
package torrirex

import org.junit.Assert.assertEquals
import org.junit.Test

class PinyinComparatorTest {
    private fun row(name: String?): Map<String, Any?> = mapOf("userName" to name)

    @Test
    fun membersSortByPinyinInitialWithOthersLast() {
        val rows = mutableListOf(row("张三"), row("1号"), row(""), row("Bob"), row("阿明"), row("Zoe"))
        @Suppress("UNCHECKED_CAST")
        rows.sortWith(PinyinComparator() as Comparator<Map<String, Any?>>)
        assertEquals(listOf("阿明", "Bob", "张三", "Zoe"), rows.take(4).map { it["userName"] })
        // names without a letter initial form the "#" run at the end
        assertEquals(setOf("1号", ""), rows.drop(4).map { it["userName"] }.toSet())
    }
}
