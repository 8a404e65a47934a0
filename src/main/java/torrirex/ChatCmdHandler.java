package torrirex;

import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.ui.service.message.dao.MessageDao;
import cn.jalroren.axchat.ui.service.message.pojo.Message;

/**
 * CHAT commands: the message is kept in the local message table, unsent-state 0, under its cid.
 */
public class ChatCmdHandler implements ChatMessageHandler {
    @Override
    public Object handler(ChatBody chatBody) {
        try {
            Message message = Message.parse(chatBody);
            message.setId(chatBody.getCid());
            message.setStatus(0);
            MessageDao.getInstance().saveOrUpdate(message);
        } catch (Exception e) {
            LogServer.debug("ChatCmdHandler", String.valueOf(e.getMessage()));
        }
        return null;
    }
}
