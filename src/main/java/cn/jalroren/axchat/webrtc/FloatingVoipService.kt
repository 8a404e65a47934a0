package cn.jalroren.axchat.webrtc

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.TextView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.call.VideoActivityKt
import cn.jalroren.axchat.webrtc.engine.AbstractEngine

/**
 * The small window that stands in for the call screen while the call goes on in the background
 * (VideoActivityKt starts it when it stops and stops it when it is back). It shows how long the
 * call has lasted; a tap on it opens the call screen again. Without overlay permission it shows
 * nothing and the call just goes on.
 */
class FloatingVoipService : Service() {

    private var windowManager: WindowManager? = null
    private var floatView: View? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val session = runCatching { SkyEngineKit.Instance().currentSession }.getOrNull()
        // No call going on: nothing to stand in for.
        if (intent == null || session == null || session.callState == EnumType.CallState.Idle) {
            stopSelf()
            return START_NOT_STICKY
        }
        AbstractEngine.isComeFloat = true
        val type = intent.getStringExtra("type") ?: session.type
        val isLive = intent.getBooleanExtra("isLive", false)
        val isAudio = intent.getBooleanExtra("isAudio", true)
        val isVideo = intent.getBooleanExtra("isVideo", false)
        showFloatingView(session, type, isLive, isAudio, isVideo)
        return START_NOT_STICKY
    }

    @SuppressLint("InflateParams")
    private fun showFloatingView(session: CallSession, type: String?, isLive: Boolean, isAudio: Boolean, isVideo: Boolean) {
        if (floatView != null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) return
        val manager = getSystemService(WINDOW_SERVICE) as WindowManager
        val view = LayoutInflater.from(this).inflate(R.layout.av_voip_float_view, null, false)
        // The call's duration where the layout has a timer, else the call's title.
        when (val timer = view.findViewById<View>(R.id.durationTextView)) {
            is Chronometer -> if (session.startTime != 0L) {
                timer.base = session.startTime - System.currentTimeMillis() + SystemClock.elapsedRealtime()
                timer.start()
            }
            is TextView -> timer.text = session.title
        }
        view.setOnClickListener {
            val back = VideoActivityKt.getIntent(
                this, session.conferenceId, isAudio, isVideo, type, isLive, session.title, true
            )
            back.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(back)
            stopSelf()
        }
        val params = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            this.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            format = PixelFormat.RGBA_8888
            gravity = Gravity.TOP or Gravity.END
        }
        manager.addView(view, params)
        windowManager = manager
        floatView = view
    }

    override fun onDestroy() {
        super.onDestroy()
        AbstractEngine.isComeFloat = false
        floatView?.let { view ->
            if (view.isAttachedToWindow) windowManager?.removeView(view)
        }
        floatView = null
    }
}
