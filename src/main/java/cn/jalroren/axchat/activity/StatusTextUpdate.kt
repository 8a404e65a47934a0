/*
 * Updates a TextView by passing it, with the icon string followed by the title string, to
 * Emoticons.spannableEmoticonFilter.
 */
package cn.jalroren.axchat.activity

import android.widget.TextView
import torrirex.Emoticons

internal class StatusTextUpdate(
    private val userStatusIcon: String?,
    private val userStatusTitle: String?,
) : (TextView) -> Unit {
    override fun invoke(statusText: TextView) {
        Emoticons.spannableEmoticonFilter(statusText, userStatusIcon + userStatusTitle)
    }
}
