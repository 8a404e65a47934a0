/*
 * Shows a web page in a bottom sheet dialog built from the Bundle's arguments, and keeps that
 * dialog so close can dismiss it. open reads the arguments and stops with a toast when the url is
 * missing. Otherwise it builds the dialog with a listener that pins it on state 3 and logs text
 * sent from its input, then shows it.
 */
package cn.jalroren.axchat.impl

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.bottomsheet.BaseBottomDialog
import cn.jalroren.axchat.bottomsheet.onSendInput
import cn.jalroren.axchat.bottomsheet.webViewBottomDialog
import cn.jalroren.axchat.bottomsheet.webViewBottomStateListener
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.toast.enqueueToast

import torrirex.BottomOpenAction
import torrirex.onState
import torrirex.pinned

class BottomOpenWebView : BottomOpenAction {
    /**
     * Set only by an open call that gets a url; calling close before that, or after an open with
     * no url, throws because the property is still uninitialized.
     */
    private lateinit var dialog: BaseBottomDialog

    override fun close(activity: BaseActivity) {
        dialog.close()
    }

    override fun open(
        activity: BaseActivity,
        bundle: Bundle,
        clazz: Class<out AppCompatActivity>
    ) {
        val url = bundle.getString("url")
        // Missing keys read as false for the two flags and as 0 for height.
        val hideHead = bundle.getBoolean("hideHead")
        val title = bundle.getString("title") ?: ""
        val height = bundle.getInt("height")
        val isEnableInput = bundle.getBoolean("isEnableInput")

        if (url.isNullOrEmpty()) {
            activity.getString(R.string.link_invalidate).enqueueToast()
            return
        }

        dialog = webViewBottomDialog(
            activity,
            height,
            url,
            title,
            isEnableInput,
            hideHead,
            bottomStateListener = webViewBottomStateListener {
                onState { baseBottomDialog, state ->
                    // state 3: dialog fully expanded
                    if (state == 3) {
                        baseBottomDialog.pinned()
                    }
                }
                onSendInput {
                    LogServer.debug("webViewBottomDialog",it)
                }
            }
        )
        dialog.show()

    }

}
