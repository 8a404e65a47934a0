/*
 * Keyboard action callback that ignores its scope and sets the shared text state to an empty
 * string.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class ClearValueOnAction (private val value: MutableState<String>) : (KeyboardActionScope) -> Unit {

	override fun invoke(scope: KeyboardActionScope) { value.value = "" }
}
