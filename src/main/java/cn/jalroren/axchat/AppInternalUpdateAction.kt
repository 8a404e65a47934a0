/*
 * Wraps the in-app update as a one-argument callback, passing the given config and the activity's
 * lifecycle scope to updateWithPermission.
 */
package cn.jalroren.axchat

import androidx.lifecycle.lifecycleScope

import cn.jalroren.axchat.data.ConfigState

class AppInternalUpdateAction(private val activity: SplashActivityNew) : Function1<ConfigState, Unit> {
    override fun invoke(it: ConfigState) {
        activity.versionUtilKt.updateWithPermission(
            activity, it, activity.lifecycleScope
        )
    }
}
