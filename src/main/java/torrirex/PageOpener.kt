package torrirex

import android.content.Intent
import android.os.Bundle
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.bottomsheet.BottomDialogStateListener
import cn.jalroren.axchat.bottomsheet.webViewBottomDialog

/**
 * Opens a page (a web view screen) from a bundle of its extras. Used by
 * AndroidJsExec and ChatActions.
 */
interface PageOpener {
    fun open(activity: BaseActivity, bundle: Bundle, clazz: Class<*>)
}

/**
 * WebViewTarget.Intent2 starts clazz with the bundle as extras; WebViewTarget.Bottom shows the page's "url"
 * in a bottom sheet of "height" dp (0: the sheet's own height) over the activity.
 */
class DefaultPageOpener(private val target: WebViewTarget) : PageOpener {
    override fun open(activity: BaseActivity, bundle: Bundle, clazz: Class<*>) {
        when (target) {
            WebViewTarget.Bottom -> webViewBottomDialog(
                activity,
                height = bundle.getInt("height", 0),
                url = bundle.getString("url") ?: "",
                title = bundle.getString("title") ?: "",
                bottomStateListener = BottomDialogStateListener()
            ).show()

            WebViewTarget.Intent2 -> activity.startActivity(Intent(activity, clazz).putExtras(bundle))
        }
    }
}
