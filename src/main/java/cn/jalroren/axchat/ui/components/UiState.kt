/*
 * Three singleton UI states, Init, Open and Close; because the class is sealed, a when over them
 * needs no else branch.
 */
package cn.jalroren.axchat.ui.components

/**
 * 几个界面状态
 */
sealed class UiState {
    data object Init : UiState()

    data object Open : UiState()

    data object Close : UiState()
}
