/*
 * Loads the members of groupId, with excludeUsers passed to the request, into the shared UI state:
 * Loading first, then Success with the members, or Empty if the list is empty.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

class SelectUserViewModelRememberGroupMembers(
    private val state: MutableState<SelectListUiState>,
    private val viewModel: SelectUserViewModel,
    private val groupId: String,
    private val excludeUsers: List<SelectItem>
) {
    suspend operator fun invoke() {
        state.value = SelectListUiState.Loading
        val list = viewModel.requestGroupMembers(groupId, excludeUsers)
        state.value = if (list.isNotEmpty()) SelectListUiState.Success(list) else SelectListUiState.Empty

    }
}
