/*
 * Turns off decor fitting so the activity's content can draw behind the system bars.
 */
package cn.jalroren.axchat.activity

import androidx.core.view.WindowCompat

internal class DisableDecorFitsWindows(
    private val activity: DevActivity,
) : () -> Unit {
    override fun invoke() {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
