/*
 * Closed set of four notification states that tells a user-initiated close apart from a plain
 * close.
 */
package cn.jalroren.axchat.data

sealed class MessageNotifyState {
    data object Init : MessageNotifyState()
    data object Open : MessageNotifyState()
    data object UserClosed : MessageNotifyState()
    data object Close : MessageNotifyState()
}
