package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberFriendList(private val state: MutableState<SearchUiState2>, private val viewModel: SelectUserViewModel)  {

    suspend operator fun invoke (){
        // Loading is set before the request so the screen shows progress while it suspends.
        state.value = SearchUiState2.Loading
        val list = viewModel.requestFriendList()
        state.value = if (list.isNotEmpty()) SearchUiState2.Success(list) else SearchUiState2.Empty
    }
}
