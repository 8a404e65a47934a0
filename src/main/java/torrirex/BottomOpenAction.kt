package torrirex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.jalroren.axchat.base.activiy.BaseActivity

/**
 * Opens a page from an activity and closes it again (implemented by
 * cn.jalroren.axchat.impl.BottomOpenWebView): the bundle carries the page's url, title and
 * height, clazz the screen that would show it full size.
 */
interface BottomOpenAction {
    fun close(activity: BaseActivity)

    fun open(activity: BaseActivity, bundle: Bundle, clazz: Class<out AppCompatActivity>)
}
