/*
 * Marks whether the app is in the foreground or background.
 */
package cn.jalroren.axchat.data

sealed class AppForegroundStatus  {
    data object Background  : AppForegroundStatus()
    data object Foreground  : AppForegroundStatus()
}
