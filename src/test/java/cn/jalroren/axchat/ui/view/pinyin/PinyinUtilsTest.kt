/*
 * getPingYin spells Chinese characters as joined lowercase pinyin (吕 as "lv"), keeps ASCII as it
 * is, and turns null into an empty string.
 */
package cn.jalroren.axchat.ui.view.pinyin

import org.junit.Assert.assertEquals
import org.junit.Test

class PinyinUtilsTest {
    @Test
    fun namesAreSpelledForTheLetterIndex() {
        assertEquals("zhangsan", PinyinUtils.getPingYin("张三"))
        assertEquals("lv", PinyinUtils.getPingYin("吕"))
        assertEquals("Bob1", PinyinUtils.getPingYin("Bob1"))
        assertEquals("", PinyinUtils.getPingYin(null))
    }
}
