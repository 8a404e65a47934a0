package cn.jalroren.axchat.activity.message

/**
 * Two states only; there is no separate initial value.
 */
sealed class FocusState2 {
    data object ClearFocus : FocusState2()
    data object HasFocus : FocusState2()
}
