package torrirex

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.impl.BottomOpenWebView

/**
 * Opens a web page the way the target says (used by ChatUtils.toChat):
 * Target2.Bottom in a bottom sheet over the activity, Target2.Intent2 as the screen clazz.
 */
class ChatWebViewOpener(private val target: Target2) {
    fun open(activity: BaseActivity, bundle: Bundle, clazz: Class<out AppCompatActivity>) {
        when (target) {
            Target2.Bottom -> BottomOpenWebView().open(activity, bundle, clazz)
            else -> activity.startActivity(Intent(activity, clazz).putExtras(bundle))
        }
    }
}
