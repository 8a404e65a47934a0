/*
 * Loads the recent list, with excludeUsers passed to the request, into the shared UI state:
 * Loading first, then Success or Empty depending on whether entries came back.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberRecentList(private val state: MutableState<SelectListUiState>, private val viewModel: SelectUserViewModel,private val excludeUsers:List<SelectItem>) {
      suspend operator fun invoke() {
        state.value = SelectListUiState.Loading
        val list = viewModel.requestRecentList(excludeUsers)
        state.value = if (list.isNotEmpty()) SelectListUiState.Success(list) else SelectListUiState.Empty

    }
}
