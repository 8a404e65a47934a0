package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.snapshots.SnapshotStateList

sealed class SearchUiState2 {
    data object Init : SearchUiState2()
    data object Loading : SearchUiState2()
    data object Empty : SearchUiState2()
    data class Error(val throwable: Throwable) : SearchUiState2()
    /**
     * T is erased at runtime, so matching OnSuccess does not check the element type.
     * rememberSearch fills it with SelectItem.
     */
    data class Success<T>(val list: SnapshotStateList<T>) : SearchUiState2()
}
