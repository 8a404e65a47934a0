/*
 * Text change handler that writes each new string into the shared MutableState, so composables
 * reading it recompose.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

internal class SearchValueChange(
    private val searchValue: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        searchValue.value = it
    }
}
