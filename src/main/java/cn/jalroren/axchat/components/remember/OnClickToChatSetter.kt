/*
 * Wraps a Boolean MutableState as a setter callback, passing each value and the state to
 * messageMainContentSetOnClickToChat.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState

class OnClickToChatSetter(
    private val isOnClickToChat: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke( value: Boolean) {
        messageMainContentSetOnClickToChat(isOnClickToChat, value)
    }
}
