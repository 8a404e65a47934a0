package torrirex

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.impl.BottomOpenWebView

/**
 * Opens a web page the way the target says (used by ChatUtils.toChat):
 * WebViewTarget.Bottom in a bottom sheet over the activity, WebViewTarget.Intent2 as the screen clazz.
 */
class ChatWebViewOpener(private val target: WebViewTarget) {
    fun open(activity: BaseActivity, bundle: Bundle, clazz: Class<out AppCompatActivity>) {
        when (target) {
            WebViewTarget.Bottom -> BottomOpenWebView().open(activity, bundle, clazz)
            else -> activity.startActivity(Intent(activity, clazz).putExtras(bundle))
        }
    }
}
