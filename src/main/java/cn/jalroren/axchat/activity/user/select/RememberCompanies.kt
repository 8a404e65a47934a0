/*
 * Sets the state to Loading and suspends while the companies list is fetched. It then shows Empty
 * for an empty list and Success carrying the list otherwise.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

suspend fun rememberCompanies(
    uiState: MutableState<SelectListUiState>,
    model: SelectUserViewModel,
) {
    uiState.value = SelectListUiState.Loading
    val list = model.requestCompanies()
    uiState.value = if (list.isEmpty()) {
        SelectListUiState.Empty
    } else {
        SelectListUiState.Success(list)
    }
}
