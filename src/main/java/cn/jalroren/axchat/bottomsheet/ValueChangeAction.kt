/*
 * Text change callback that writes each new string into the shared state.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.runtime.MutableState

internal class ValueChangeAction (private val value: MutableState<String>) : (String) -> Unit {

	override fun invoke(updated: String) { value.value = updated }
}
