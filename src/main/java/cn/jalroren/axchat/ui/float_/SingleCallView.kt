/*
 * Shows an incoming one-to-one call as a floating overlay. initView, run from init, inflates
 * call_in_small, sets the answer and hang-up icons and adds the inflated layout to the
 * WindowManager straight away. Callers then set the name and avatar and register accept and refuse
 * handlers, each of which runs the caller's block and then removes the overlay.
 */
package cn.jalroren.axchat.ui.float_

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.checkBuildSDKUpToO

@SuppressLint("ViewConstructor")
internal class SingleCallView(val c: Context, val windowManager: WindowManager) :
    RelativeLayout(c) {

    private lateinit var avatar: ImageView
    lateinit var layoutParams: WindowManager.LayoutParams
        private set
    private lateinit var who: TextView
    private lateinit var accept: ImageView
    private lateinit var refuse: ImageView
    /**
     * lateinit because inflation happens in initView; destroy and every setter rely on init having
     * already run it.
     */
    private lateinit var parentView: RelativeLayout

    init {
        initView()
    }

    @SuppressLint("InflateParams")
    fun initView() {
        parentView = LayoutInflater.from(context).inflate(R.layout.call_in_small, null, false) as RelativeLayout
        avatar = parentView.findViewById(R.id.avatar)
        accept = parentView.findViewById(R.id.answer)
        refuse = parentView.findViewById(R.id.hang_up)
        // Icons are set in code, so they replace any drawables the layout declares for these ids.
        accept.setImageResource(R.drawable.circular_answer)
        refuse.setImageResource(R.drawable.circular_hang_up)
        who = parentView.findViewById(R.id.call_name)
        layoutParams = WindowManager.LayoutParams()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // 设置类型
        layoutParams.type = if (checkBuildSDKUpToO()
        ) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        windowManager.addView(parentView, layoutParams)
    }

    /**
     * No isInitialized check here, because init has already assigned who before a caller can reach
     * this.
     */
    fun setName(text: String) {
        who.text = text
    }

    fun refuse(block: (v: View) -> Unit) {
        refuse.setOnClickListener {
            block(it)
            destroy()
        }
    }

    /**
     * Replaces any earlier listener; the window is removed only after block returns.
     */
    fun accept(block: (v: View) -> Unit) {
        accept.setOnClickListener {
            block(it)
            destroy()
        }
    }

    fun setAvatar(block: (ImageView) -> Unit) {
        block(avatar)
    }

    /**
     * Removing only while attached makes a second call, such as one from the other button, do
     * nothing.
     */
    fun destroy() {
        if (parentView.isAttachedToWindow) {
            windowManager.removeView(parentView)
        }
    }
}
