package torrirex;

import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.logger.LogServer;

/**
 * REMIND frames: only logged here; the reminder screens read reminders from the server when they
 * open.
 */
public class RemindCmdHandler implements ChatMessageHandler {
    @Override
    public Object handler(ChatBody chatBody) {
        LogServer.debug("RemindCmdHandler", String.valueOf(chatBody.getContent()));
        return null;
    }
}
