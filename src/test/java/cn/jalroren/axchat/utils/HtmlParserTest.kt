/*
 * HtmlParser.parse drops tags and attributes and keeps the text nodes in order; empty input yields
 * an empty string.
 */
package cn.jalroren.axchat.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class HtmlParserTest {

    @Test
    fun keepsOnlyTheTextInDocumentOrder() {
        assertEquals("Hello world!", HtmlParser.parse("<p>Hello <b class=\"x\">world</b>!</p>"))
        assertEquals("", HtmlParser.parse(""))
    }
}
