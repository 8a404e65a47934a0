package cn.jalroren.axchat.activity

import android.content.Context
import cn.jalroren.axchat.webrtc.engine.sfu.LiveUtil
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

/**
 * The live screen's video view: a WebRTC renderer on the live connections' EGL context, with the
 * scale types the live screen names.
 */
class ScalableFilterMediaView(context: Context) : SurfaceViewRenderer(context) {

    enum class ScaleType(val scalingType: RendererCommon.ScalingType) {
        FIT(RendererCommon.ScalingType.SCALE_ASPECT_FIT),
        FILL(RendererCommon.ScalingType.SCALE_ASPECT_FILL),
    }

    init {
        init(LiveUtil.mRootEglBase.eglBaseContext, null)
    }

    fun setScalingType(scaleType: ScaleType) {
        setScalingType(scaleType.scalingType)
    }
}
