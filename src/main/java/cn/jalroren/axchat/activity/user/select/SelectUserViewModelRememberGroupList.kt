/*
 * Loads the group list into the shared UI state: Loading during the request, then Success with the
 * groups, or Empty when none come back.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberGroupList(private val state: MutableState<SelectListUiState>, private val viewModel: SelectUserViewModel)  {
     suspend operator fun invoke() {
        state.value = SelectListUiState.Loading
        val list = viewModel.requestGroupList()
        state.value = if (list.isNotEmpty()) SelectListUiState.Success(list) else SelectListUiState.Empty
    }

}
