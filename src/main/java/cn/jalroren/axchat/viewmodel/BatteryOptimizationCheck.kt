/*
 * Activity-result callback that reports whether the app is exempt from battery optimization, then
 * swaps the activity's result handler for a no-op.
 */
package cn.jalroren.axchat.viewmodel

import android.os.PowerManager
import androidx.activity.result.ActivityResult
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.activiy.BaseActivity

class BatteryOptimizationCheck(
    val onFinish: (Boolean) -> Unit,
    val powerManager: PowerManager,
    val app: App,
    private val activity: BaseActivity
) :
    (ActivityResult) -> Unit {
    override fun invoke(p1: ActivityResult) {
        onFinish(powerManager.isIgnoringBatteryOptimizations(app.packageName))
        // Later activity results no longer reach this check.
        activity.onStartIntentResult = {}
    }
}
