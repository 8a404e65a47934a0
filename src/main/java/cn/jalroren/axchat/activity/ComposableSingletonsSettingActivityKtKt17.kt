/*
 * Shows the localized cancel label from R.string.cancel as plain text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-5: cancel button label.
 */
internal object ComposableSingletonsSettingActivityKtKt17 {
    /**
     * Takes a RowScope so it fits a row-scoped content slot, such as a button's content.
     */
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(stringResource(R.string.cancel))
    }
}
