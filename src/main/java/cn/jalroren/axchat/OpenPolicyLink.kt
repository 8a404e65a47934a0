/*
 * Click handler for the annotated policy text: it maps a clicked character offset to a "privacy"
 * or "service" annotation and opens that annotation's URL in the web view activity.
 */
package cn.jalroren.axchat

import android.content.Intent
import androidx.compose.ui.text.AnnotatedString
import cn.jalroren.axchat.activity.WebViewActivityKt

class OpenPolicyLink(private val str: AnnotatedString, private val splash: SplashActivityNew) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        // The range [it, it] returns only annotations that cover the clicked offset; a click on
        // plain text gives an empty list, so nothing opens.
        val privacyEvents = str.getStringAnnotations("privacy", it, it)
        privacyEvents.firstOrNull()?.let { range ->
            // 处理隐私政策点击

            splash.startActivity(Intent().apply {
                setClass(splash, WebViewActivityKt::class.java)
                putExtra("url", range.item)
                putExtra("hideHead", true)
            })
        }
        // This check runs whether or not the privacy check matched, so the two tags are handled
        // independently of each other.
        val serviceEvents = str.getStringAnnotations("service", it, it)
        serviceEvents.firstOrNull()?.let { range ->
            // 处理服务协议点击
            splash.startActivity(Intent().apply {
                setClass(splash, WebViewActivityKt::class.java)
                putExtra("url", range.item)
                putExtra("hideHead", true)
            })
        }
    }
}
