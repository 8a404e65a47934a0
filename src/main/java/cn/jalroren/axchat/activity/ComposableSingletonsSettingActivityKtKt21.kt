/*
 * Shows the localized install label from R.string.install as plain text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-9: install button label.
 */
internal object ComposableSingletonsSettingActivityKtKt21 {
    /**
     * Takes a RowScope so it fits a content slot that runs inside a row, such as a button's.
     */
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(stringResource(R.string.install))
    }
}
