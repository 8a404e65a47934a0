/*
 * Shows an incoming multi-party call as a floating overlay window. The constructor inflates
 * video_in_small and adds it straight to the given WindowManager, so the bar appears as soon as
 * the object exists. The RelativeLayout itself is never attached; all lookups and removal go
 * through parentView. Callers then set the name and avatar and register button handlers, and each
 * handler runs the caller's block before removing the overlay through destroy.
 */
package cn.jalroren.axchat.ui.float_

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
import cn.jalroren.axchat.toast.enqueueToast
import cn.jalroren.axchat.util.event.image.GlideImageLoader
import cn.jalroren.axchat.utils.checkBuildSDKUpToO

class MultiCallView(val c: Context, val windowManager: WindowManager) :
    RelativeLayout(c) {

    /**
     * Inflated with a null root, so the layout's own params are not applied; the WindowManager
     * params given in addView decide its size and position.
     */
    private val parentView: RelativeLayout =
        LayoutInflater.from(context)
            .inflate(R.layout.video_in_small, null, false) as RelativeLayout
    private lateinit var avatar: ImageView
    private lateinit var refuseView: ImageView
    private lateinit var acceptView: ImageView
    private lateinit var acceptByVideo: ImageView
    private lateinit var who: TextView
    lateinit var layoutParams: WindowManager.LayoutParams
        private set

    init {
        initView()
    }

    fun initView() {
        avatar = parentView.findViewById(R.id.avatar)
        acceptView = parentView.findViewById(R.id.answer)
        // The answer button starts hidden, and nothing in this class shows it again, so accept's
        // handler only fires if other code makes it visible.
        acceptView.visibility = INVISIBLE
        refuseView = parentView.findViewById(R.id.hang_up)
        acceptByVideo = parentView.findViewById(R.id.accept)
        who = parentView.findViewById(R.id.video_name)
        layoutParams = WindowManager.LayoutParams()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        //设置类型
        layoutParams.type =
            if (checkBuildSDKUpToO()
            ) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE
        // Not focusable, so key input and the soft keyboard stay with the window behind, while the
        // buttons still receive taps.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        // Attaching inside init means constructing this object shows the overlay at once, which
        // needs overlay permission at that moment.
        windowManager.addView(parentView, layoutParams)
    }

    /**
     * Loads the image at imagePath into the avatar view; the name text is not touched here.
     */
    fun setName(context: Context, imagePath: String): GlideImageLoader {
        val glideImageLoader = GlideImageLoader()
        glideImageLoader.displayImages(context, imagePath, avatar)
        return glideImageLoader
    }

    fun setName(text: String) {
        if (::who.isInitialized) {
            who.text = text
        }
    }

    /**
     * The caller's block runs before destroy, so it still sees the overlay attached; calling this
     * again replaces the earlier listener.
     */
    fun refuse(block: (v: View) -> Unit) {
        if (::refuseView.isInitialized) {
            refuseView.setOnClickListener {
                block(it)
                destroy()
            }
        }
    }

    fun accept(block: (v: View) -> Unit) {
        if (::acceptView.isInitialized) {
            acceptView.setOnClickListener {
                block(it)
                // Only the audio accept path shows the in-meeting toast; refuse and video accept
                // do not.
                context.getString(R.string.in_meeting).enqueueToast()
                destroy()
            }
        }
    }

    fun acceptVideo(block: (v: View) -> Unit) {
        if (::acceptByVideo.isInitialized) {
            acceptByVideo.setOnClickListener {
                block(it)
                destroy()
            }
        }
    }

    fun setAvatar(block: (v: ImageView) -> Unit) {
        block(avatar)
    }

    /**
     * Removing only while attached turns a second call into a no-op instead of letting removeView
     * throw.
     */
    fun destroy() {
        if (parentView.isAttachedToWindow) {
            windowManager.removeView(parentView)
        }
    }
}
