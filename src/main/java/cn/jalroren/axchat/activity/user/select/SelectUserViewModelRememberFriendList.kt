/*
 * Loads the friend list into the shared UI state: Loading during the request, then Success if
 * entries came back, else Empty.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberFriendList(private val state: MutableState<SelectListUiState>, private val viewModel: SelectUserViewModel)  {

    suspend operator fun invoke (){
        state.value = SelectListUiState.Loading
        val list = viewModel.requestFriendList()
        state.value = if (list.isNotEmpty()) SelectListUiState.Success(list) else SelectListUiState.Empty
    }
}
