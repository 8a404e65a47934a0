/*
 * Click callback that empties the shared text state when invoked.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.runtime.MutableState

internal class ClearValueClick (private val value: MutableState<String>) : () -> Unit {

	override fun invoke() { value.value = "" }
}
