/*
 * Loads the departments for id, with excludeUsers passed to the request, into the shared UI state:
 * Loading first, then Empty when nothing comes back, otherwise Success with the list.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberDepartments(private val state: MutableState<SelectListUiState>, private val viewModel: SelectUserViewModel,private val id: String,private val excludeUsers:List<SelectItem>)  {
     suspend operator fun invoke() {
        state.value = SelectListUiState.Loading
        val list = viewModel.requestDepartment(id,excludeUsers)
        state.value = if (list.isEmpty()) SelectListUiState.Empty else SelectListUiState.Success(list)
    }

}
