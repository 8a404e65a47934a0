package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.MutableState

suspend fun rememberCompanies(
    uiState: MutableState<SearchUiState2>,
    model: SelectUserViewModel,
) {
    // Loading shows until the request returns. An empty result becomes Empty, not Success.
    uiState.value = SearchUiState2.Loading
    val list = model.requestCompanies()
    uiState.value = if (list.isEmpty()) {
        SearchUiState2.Empty
    } else {
        SearchUiState2.Success(list)
    }
}
