/*
 * Shows the localized title asking to close offline push, read from R.string.close_offline_push.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-6: offline push dialog title.
 */
internal object ComposableSingletonsSettingActivityKtKt18 {
    @Composable
    fun invoke() {
        // stringResource reads the string for the current configuration, so the text follows the
        // device language.
        Text(stringResource(R.string.close_offline_push))
    }
}
