/*
 * Supplies the activity's composed content by calling its SettingList.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

internal class OnCreateContent(
    private val activity: DevActivity,
) {
    @Composable
    operator fun invoke() {
        activity.SettingList()
    }
}
