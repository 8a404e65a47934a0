package torrirex;

import cn.jalroren.axchat.im.model.ChatBody;

/** Handles the frames of one type that CmdManager takes from the IM socket. */
public interface ChatMessageHandler {
    Object handler(ChatBody cmd);
}
