/*
 * Routes an incoming ChatBody to a handler chosen by its type string. The handler map is filled
 * once, when the class loads, and only if ImConstants reports keep-alive as enabled; otherwise the
 * map stays empty and every dispatch does nothing. handler() first checks the type against the
 * fixed list, then looks up and invokes the matching handler.
 */
package cn.jalroren.axchat.ui.service.message;

import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.model.ChatBody;

import torrirex.ChatCmdHandler;
import torrirex.ChatMessageHandler;
import torrirex.ConferenceMessageHandler;
import torrirex.ReceiptCmdHandler;
import torrirex.RemindCmdHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各个cmd的管理中心
 */
public class CmdManager {
    public static final String NOTICE_FLIED = "NOTICE";
    public static final String CHAT_FLIED = "CHAT";
    public static final String REMIND_FLIED = "REMIND";
    public static final String RECEIPT_FLIED = "RECEIPT";

    private static final Map<String, ChatMessageHandler> cmdMap = new HashMap<String, ChatMessageHandler>() {{
        // The flag is read only at class initialization, so changing it later does not add or
        // remove handlers.
        if (ImConstants.INSTANCE.isEnableKeepAlive()){
            put(NOTICE_FLIED, new ConferenceMessageHandler());
            put(CHAT_FLIED, new ChatCmdHandler());
            put(REMIND_FLIED, new RemindCmdHandler());
            put(RECEIPT_FLIED, new ReceiptCmdHandler());
        }

    }};

    public static final List<String> types = Arrays.asList(NOTICE_FLIED, CHAT_FLIED, REMIND_FLIED, RECEIPT_FLIED);


    public static void handler(ChatBody cmd) {
        String type = cmd.getType();
        // A null or unknown type is rejected here; a listed type with no map entry (keep-alive
        // off) is dropped at the null check below.
        if (!types.contains(type)) {
            return;
        }
        ChatMessageHandler commonCmdHandler = cmdMap.get(type);
        if (commonCmdHandler != null) {
            commonCmdHandler.handler(cmd);
        }
    }
}
