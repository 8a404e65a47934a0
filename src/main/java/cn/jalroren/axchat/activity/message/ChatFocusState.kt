/*
 * Marks whether focus is held or cleared, as two singleton objects.
 */
package cn.jalroren.axchat.activity.message

sealed class ChatFocusState {
    data object ClearFocus : ChatFocusState()
    data object HasFocus : ChatFocusState()
}
