/*
 * Holds handlers for spelling status and transfer and translate messages; reading any handler
 * before assigning it throws UninitializedPropertyAccessException.
 */
package torrirex

class MessageCallbacks {
    lateinit var onInitStatus: (SpellingStatus) -> Unit
    lateinit var onReceiveTransferMsg: (msg: String) -> Unit
    lateinit var onReceiveFinalTransferMsg: (msg: String) -> Unit
    lateinit var onReceiveTranslateMsg: (msg: String) -> Unit
}
