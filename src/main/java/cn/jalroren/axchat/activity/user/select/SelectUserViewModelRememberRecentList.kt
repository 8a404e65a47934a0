package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberRecentList(private val state: MutableState<SearchUiState2>, private val viewModel: SelectUserViewModel,private val excludeUsers:List<SelectItem>) {
      suspend operator fun invoke() {
        // Loading replaces any earlier Success or Empty, so stale results are not shown while
        // reloading.
        state.value = SearchUiState2.Loading
        val list = viewModel.requestRecentList(excludeUsers)
        state.value = if (list.isNotEmpty()) SearchUiState2.Success(list) else SearchUiState2.Empty

    }
}
