/*
 * Only asks the splash view model to fetch the update text.
 */
package cn.jalroren.axchat

internal suspend fun updateTextRefresh(splashActivity: SplashActivityNew) {
    splashActivity.splashViewModel.getUpdateText()
}
