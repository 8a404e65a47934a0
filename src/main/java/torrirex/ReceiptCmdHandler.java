package torrirex;

import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.logger.LogServer;

/**
 * RECEIPT commands: only logged here; the screens read them from the server when they open.
 */
public class ReceiptCmdHandler implements ChatMessageHandler {
    @Override
    public Object handler(ChatBody chatBody) {
        LogServer.debug("ReceiptCmdHandler", String.valueOf(chatBody.getContent()));
        return null;
    }
}
