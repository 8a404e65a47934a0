/*
 * Composable adapter that shows ReplyContent for one message, with the listener and a tablet check
 * taken from the hosting activity.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.runtime.Composable
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.utils.isTabletDevice
import com.alibaba.fastjson.JSONObject

class ReplyBottomContent(
    private val msg: JSONObject,
    private val listener: ReplyBottomStateListener,
    private val dialog: BaseBottomDialog,
) {

    @Composable
    operator fun invoke(activity: BaseActivity) {
        ReplyContent(
            activity.isTabletDevice(),
            msg,
            listener,
            {
                // Closing from inside the content dismisses the dialog that owns it.
                dialog.dismiss()
            })
    }
}
