/*
 * Adds a callback for submitted input to the bottom dialog listener.
 */
package cn.jalroren.axchat.bottomsheet

class WebViewBottomStateListener : BottomDialogStateListener() {
    //提交的输入内容
    var onSendInput: (input: String) -> Unit = {}
}
