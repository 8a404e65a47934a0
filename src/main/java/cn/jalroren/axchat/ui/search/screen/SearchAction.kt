/*
 * Runs a search for a chosen history entry: drops focus from the field, puts the entry's name into
 * searchValue, searches with it and hides the keyboard.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt

class SearchAction(
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val name: String,
    private val searchViewModel: SearchViewModelKt,
    private val imeManager: SoftwareKeyboardController?,
    private val searchValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // clear focus
        focusRequester.freeFocus()
        focusManager.clearFocus(true)
        // Setting the shared state first keeps its text the same as the text searched on the next
        // line.
        searchValue.value = name
        searchViewModel.search(searchValue.value)
        // With no keyboard controller, the hide step is skipped.
        imeManager?.hide()
    }
}
