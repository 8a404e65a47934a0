/*
 * When the maintenance state is HasUrl, passes its url and the activity to the splash view model's
 * toMaintenanceUrl; any other state does nothing.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.State
import cn.jalroren.axchat.im.constants.UrlState

internal suspend fun maintenanceRedirect(splashActivity: SplashActivityNew, maintenanceState: State<UrlState>) {
    if (maintenanceState.value is UrlState.HasUrl) {
        splashActivity.splashViewModel.toMaintenanceUrl(
            (maintenanceState.value as UrlState.HasUrl).url, splashActivity
        )
    }
}
