package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberGroupList(private val state: MutableState<SearchUiState2>, private val viewModel: SelectUserViewModel)  {
     suspend operator fun invoke() {
        state.value = SearchUiState2.Loading
        val list = viewModel.requestGroupList()
        // An empty group list yields Empty instead of Success with no items.
        state.value = if (list.isNotEmpty()) SearchUiState2.Success(list) else SearchUiState2.Empty
    }

}
