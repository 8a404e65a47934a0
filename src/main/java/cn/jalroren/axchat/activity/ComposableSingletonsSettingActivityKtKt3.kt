/*
 * Composable with an empty body that emits no UI, giving callers a no-op content slot.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-11.
 */
internal object ComposableSingletonsSettingActivityKtKt3 {
    @Composable
    fun invoke() {
        // Renders nothing.
    }
}
