package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * The setting screen's fixed composable lambdas, held once each (ComposableSingletons of
 * SettingActivityKt); the numbered ComposableSingletonsSettingActivityKtKt objects draw them.
 */
internal object ComposableSingletonsSettingActivityKt {
    /** Clear-cache dialog title. */
    val lambda_3: @Composable () -> Unit = { Text(stringResource(R.string.clear_cache)) }

    /** Confirm button label. */
    val lambda_4: @Composable RowScope.() -> Unit = { ComposableSingletonsSettingActivityKtKt16.invoke(this) }

    /** Cancel button label. */
    val lambda_5: @Composable RowScope.() -> Unit = { ComposableSingletonsSettingActivityKtKt17.invoke(this) }

    /** Offline push dialog title. */
    val lambda_6: @Composable () -> Unit = { ComposableSingletonsSettingActivityKtKt18.invoke() }

    /** Offline push dialog text. */
    val lambda_7: @Composable () -> Unit = { ComposableSingletonsSettingActivityKtKt19.invoke() }
}
