/*
 * Coroutine body that paints the status and navigation bars black, sets how the activity window
 * treats them, then returns Unit at once.
 */
package cn.jalroren.axchat.activity

import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class LiveActivityOnCreateSystemBars(
    private val systemUiController: SystemUiController,
    private val activity: LiveActivity
) :Function2<CoroutineScope,Continuation<Unit>,Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        systemUiController.setSystemBarsColor(Color.Black)
       // Passing true keeps content laid out inside the system bar areas instead of drawing behind
       // them.
       WindowCompat.setDecorFitsSystemWindows(activity.window, true)

        return Unit
    }
}
