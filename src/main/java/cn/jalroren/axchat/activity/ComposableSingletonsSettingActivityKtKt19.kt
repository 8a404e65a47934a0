/*
 * Shows the localized explanation that messages will not be pushed once offline push is turned
 * off.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-7: offline push dialog text.
 */
internal object ComposableSingletonsSettingActivityKtKt19 {
    @Composable
    fun invoke() {
        // The text comes from the string resource, so it updates with the configuration's locale.
        Text(stringResource(R.string.message_not_will_be_pushed_after_turn_off_offline_push))
    }
}
