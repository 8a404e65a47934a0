/*
 * Pulls the plain text out of an HTML string by collecting only the parser's text callbacks, so
 * tags are dropped.
 */
package cn.jalroren.axchat.utils

import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlParser
import com.mohamedrejeb.ksoup.html.parser.KsoupHtmlHandler

object HtmlParser {
    @JvmStatic
    fun parse(input: String):String {
        val sb = StringBuilder()
        val handler = KsoupHtmlHandler
            .Builder()
            .onText {
                sb.append(it)
            }
            .build()
        val parser = KsoupHtmlParser(handler = handler)
        parser.write(input)
        // Calling end() finishes parsing before the buffer is read.
        parser.end()
        return sb.toString()
    }
}
