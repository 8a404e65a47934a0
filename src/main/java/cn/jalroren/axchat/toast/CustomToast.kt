/*
 * Shows a text toast as a Compose overlay window attached to the current top activity, fading it
 * in and optionally removing it after a delay. showToast switches to the main thread, takes the
 * top activity and, only if it is a ComponentActivity, builds a ComposeView and adds it through
 * that activity's WindowManager. The view and window manager are kept in fields so cancel can
 * later fade the content out and remove that same view. If the view was never added, the removal
 * error in cancel is logged rather than thrown.
 */
package cn.jalroren.axchat.toast

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import android.view.ViewGroup
import android.view.WindowManager
import cn.jalroren.axchat.logger.LogServer
import com.blankj.utilcode.util.ActivityUtils
import torrirex.md_theme_dark_surfaceVariant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CustomToast(
    override var autoCancel: Boolean,
    override var content: Any?,
    override var delayTimeMills: Long = 2000L
) : ToastManager.ToastItem {

    /**
     * Replaced on every show, so if one instance is shown twice, cancel removes only the newest
     * view.
     */
    private var composeView: ComposeView? = null
    private var windowManager: WindowManager? = null
    /**
     * Compose state read by AnimatedVisibility: false on the first frame keeps the content hidden,
     * and setting it back to false in cancel plays the fade-out.
     */
    private var showToast by mutableStateOf(false)

    private suspend fun customToast(
        toastContent: Any?,
        autoCancel: Boolean,
        delayTimeMills: Long = 2000L
    ) {
        withContext(Dispatchers.Main){
            // With no top activity, or one that is not a ComponentActivity, nothing is shown and
            // the call returns quietly.
            val topActivity = ActivityUtils.getTopActivity()?: return@withContext
            if (topActivity is ComponentActivity){
                showCustomToast(topActivity,toastContent,autoCancel,delayTimeMills)
            }
        }
    }

    /**
     * Reads the current property values, so changes to content or timing made before this call
     * take effect.
     */
    override suspend fun showToast() {
        customToast(content,autoCancel,delayTimeMills)
    }

    private fun showCustomToast(
        topActivity: ComponentActivity,
        toastContent: Any?,
        autoCancel: Boolean = true,
        delayTimeMills: Long = 2000L,
    ) {
        windowManager = topActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        composeView = ComposeView(topActivity).apply {
            // The view is added straight to WindowManager, not into the activity layout, so it
            // gets no lifecycle or saved-state owner from a parent; these lines give it the
            // activity's, which Compose needs to compose.
            setViewTreeLifecycleOwner(topActivity)
            setViewTreeSavedStateRegistryOwner(topActivity)
            // Composition is disposed once the view detaches, which happens when cancel removes it
            // from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // Runs once per composition. Because showToast starts false, setting it here after
                // the first frame lets AnimatedVisibility play the fade-in. When autoCancel is
                // false, the toast stays until ToastManager cancels it as the next toast shows.
                LaunchedEffect(Unit){
                    showToast = true
                    if (autoCancel){
                        // With the default 2000 ms, the toast fades in over 200 ms, stays until
                        // 2000 ms after the effect starts, then fades out over another 200 ms.
                        delay(delayTimeMills)
                        cancel()
                    }
                }
                AnimatedVisibility(
                    visible = showToast,
                    enter = fadeIn(animationSpec = tween(200)),
                    exit = fadeOut(animationSpec = tween(200))
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Card(
                            modifier = Modifier.wrapContentSize(),
                            shape = RoundedCornerShape(8.dp),
                            backgroundColor = md_theme_dark_surfaceVariant,
                            contentColor = Color.White,
                            elevation = 0.dp
                        ) {
                            Text(
                                text = toastContent.toString(),
                                modifier = Modifier.padding(
                                    horizontal = 24.dp,
                                    vertical = 8.dp
                                ),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontSynthesis = FontSynthesis.Weight
                                ),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 5
                            )
                        }
                    }
                }
            }
        }

        // Full-screen and centered, while the Column keeps the Card in the middle; the
        // not-touchable and not-focusable flags let taps and key input reach the activity
        // underneath.
        val mParams = WindowManager.LayoutParams().apply {
            gravity = Gravity.CENTER
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            // A format with an alpha channel keeps the areas outside the Card see-through.
            format = PixelFormat.RGBA_8888

            // The attached-dialog type needs the activity's window token; if the decor view is not
            // attached yet, the token is null and addView can fail, which the catch below logs.
            this.token = topActivity.window?.decorView?.windowToken
        }
        try {
            composeView?.layoutParams = mParams
            (composeView?.parent as? ViewGroup)?.removeView(composeView)
            windowManager?.addView(
                this@CustomToast.composeView,
                mParams
            )
        } catch (throwable: Throwable){
            LogServer.debug("CustomToast",throwable.message)
        }
    }

    internal suspend fun cancel(){
        showToast = false
        //Animation时间
        delay(200)
        // The wait above matches the 200 ms fade-out tween, so the view is removed only after the
        // exit animation ends.
        try {
            composeView?.also {
                windowManager?.removeView(it)
            }
        } catch (t: Throwable){
            // Removal errors are logged rather than thrown, so the coroutine calling cancel goes
            // on.
            LogServer.error(t)
        }
    }
}
