/*
 * Shows the localized confirm label from R.string.sure as plain text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-4: confirm button label.
 */
internal object ComposableSingletonsSettingActivityKtKt16 {
    /**
     * Takes a RowScope so it fits a content slot that runs inside a row, such as a button's.
     */
    @Composable
    fun invoke(rowScope: RowScope) {
        Text(stringResource(R.string.sure))
    }
}
