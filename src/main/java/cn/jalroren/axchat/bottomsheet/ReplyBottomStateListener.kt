/*
 * Adds an onSend event-string hook to BottomDialogStateListener; it does nothing until assigned.
 */
package cn.jalroren.axchat.bottomsheet

class ReplyBottomStateListener : BottomDialogStateListener() {

    var onSend: (event: String) -> Unit = {}
}
