/*
 * States of a select list: init, loading, empty, failed, or loaded.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.snapshots.SnapshotStateList

sealed class SelectListUiState {
    data object Init : SelectListUiState()
    data object Loading : SelectListUiState()
    data object Empty : SelectListUiState()
    data class Error(val throwable: Throwable) : SelectListUiState()
    /**
     * T is erased, so matching cannot check the item type.
     */
    data class Success<T>(val list: SnapshotStateList<T>) : SelectListUiState()
}
