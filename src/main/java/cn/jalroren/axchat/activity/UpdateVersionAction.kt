/*
 * Callback that runs the update check off the main thread on Dispatchers.IO, launched in the
 * activity's lifecycle scope so it is cancelled when the activity is destroyed.
 */
package cn.jalroren.axchat.activity

import androidx.lifecycle.lifecycleScope
import cn.jalroren.axchat.data.ConfigState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateVersionAction(
    private val activity: SettingActivityKt,
    private val configState: ConfigState,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            activity.versionUtilKt.updateWithoutPermission(activity, configState)
        }
    }
}
