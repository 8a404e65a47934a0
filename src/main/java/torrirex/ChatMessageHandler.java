package torrirex;

import cn.jalroren.axchat.im.model.ChatBody;

/**
 * Handles one kind of command that the IM socket delivers (CmdManager picks it by the body's type).
 */
public interface ChatMessageHandler {
    Object handler(ChatBody chatBody);
}
