/*
 * Logs a line, then has the splash view model check privacy state first and updates second.
 */
package cn.jalroren.axchat

import cn.jalroren.axchat.logger.LogServer

internal suspend fun privacyUpdateCheck(splashActivity: SplashActivityNew) {
    LogServer.debug("检查隐私政策和更新")
    splashActivity.splashViewModel.checkPrivacyState()
    splashActivity.splashViewModel.checkUpdate()
}
