/*
 * Change callback that overwrites the shared state with each new text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class ValueChangeHandler(
    private val value: MutableState<String>
) : (String) -> Unit {
    override fun invoke(msg: String) {
        value.value = msg
    }
}
