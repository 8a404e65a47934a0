/*
 * Callback object that, when invoked, sets the shared showExistDialog flag to false.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

internal class SelectContent8_1_1(private val showExistDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showExistDialog.value = false
    }
}
