/*
 * Sizes a SurfaceView to the activity's current video size: portrait videos take the full screen
 * height with width scaled by the same ratio, and the others take the full screen width with
 * height scaled. With no video size yet, the view keeps its existing params, or gets MATCH_PARENT
 * by WRAP_CONTENT ones if it had none; the params are reassigned either way.
 */
package cn.jalroren.axchat.ui.view.video

import android.view.SurfaceView
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils

/**
 * 更新ViewGroup属性
 *
 * 根据当前视频轨道信息调节大小
 *
 */
@Suppress("METHOD_OVERRIDE", "unused")
class SurfaceLayoutUpdater(private val activity: VideoPlayerActivity) : (SurfaceView) -> Unit {

    override fun invoke(frameLayout: SurfaceView) {
        val layoutParams = frameLayout.layoutParams
                ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

        activity.videoSize?.let { vSize ->

            val screenHeight = ScreenUtils.getScreenHeight().toFloat()
            val screenWidth = ScreenUtils.getScreenWidth().toFloat()

            // Square videos take the landscape branch. E.g. 720x1280 on a 2340-high screen gives
            // width 720 * 2340 / 1280 = 1316, which can exceed the screen width.
            if (vSize.height > vSize.width) {
                // 如果是竖屏视频，就要同时考虑屏幕高度和视频宽度
                // 首先确定最终进行绘制的view高度就是屏幕高度，而宽度按比例放缩
                layoutParams.width =
                    (vSize.width.toFloat() * (screenHeight * 1.0f / vSize.height.toFloat())).toInt()
                layoutParams.height = screenHeight.toInt()
            } else {
                // 这就是横屏视频，综合考虑屏幕宽度和视频高度
                // 首先确定要绘制的宽度就是屏幕宽度，通过比例确定绘制的高度
                layoutParams.width = screenWidth.toInt()
                // E.g. 1920x1080 on a 1080-wide screen gives height 1080 * 1080 / 1920 = 607.5,
                // truncated to 607.
                layoutParams.height =
                    (vSize.height.toFloat() * (screenWidth * 1.0f / vSize.width.toFloat())).toInt()
            }

        }

        frameLayout.layoutParams = layoutParams
    }

}
