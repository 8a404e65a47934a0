/*
 * Main-thread handler passed to the content view through setMyhandler. It holds the fragment
 * weakly, so it does not keep a destroyed fragment alive. Any message closes the loading dialog
 * while the fragment is still referenced. Message 10001 with arg1 1 marks the view initiated and
 * shows the editing controls, and any other arg1 shows a load failure.
 */
package com.dream.dj.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import torrirex.ToastUtils
import java.lang.ref.WeakReference

class WeakFragmentHandler(frg: CaltemexViewFrg) : Handler(Looper.getMainLooper()) {

    var weakReference: WeakReference<CaltemexViewFrg>? = WeakReference(frg)

    override fun handleMessage(msg: Message) {
        val frg = weakReference?.get()

        frg?.mProgressDialog?.dismiss()
        if (msg.what == 10001) {
            if (msg.arg1 == 1) {
                frg?.run {
                    isViewInitiated = true
                    caltemexBar.visibility = if (caltemexEditable) View.VISIBLE else View.GONE

                    if (caltemexEditable) {
                        caltemexPen!!.visibility = View.GONE
                        mRdGroup?.visibility = View.VISIBLE
                        toggleCaltemexPen(false)
                    }
                }
            } else {
                ToastUtils.showToastOnUIThread(frg?.context, "加载失败")
            }
        }
        super.handleMessage(msg)
    }
}
