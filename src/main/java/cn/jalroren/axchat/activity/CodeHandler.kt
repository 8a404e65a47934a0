/*
 * Callback that stores each new text value in the shared code state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class CodeHandler(
    private val codeState: MutableState<String>,
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        codeState.value = it
    }
}
