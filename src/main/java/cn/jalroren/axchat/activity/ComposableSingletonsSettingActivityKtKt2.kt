/*
 * Shows the localized text saying the download finished and asking the user to tap to install.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-10: download finished text.
 */
internal object ComposableSingletonsSettingActivityKtKt2 {
    @Composable
    fun invoke() {
        // 16.sp is a scalable pixel size, so the text grows or shrinks with the user's font scale
        // setting.
        Text(stringResource(R.string.download_finished_plz_click_to_install), fontSize = 16.sp)
    }
}
