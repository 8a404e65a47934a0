/*
 * Shows the tip only while consent is Requesting and no browser is open; a null state or an open
 * browser hides it.
 */
package cn.jalroren.axchat.utils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun updateShowTip(
    isOpenBrowser: Boolean,
    showTip: MutableState<Boolean>,
    state: State<ConsentState?>
) {
    if (isOpenBrowser) {
        showTip.value = false
    } else {
        showTip.value = state.value is ConsentState.Requesting
    }
}
