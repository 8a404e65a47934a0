package torrirex;

/**
 * A change of a conversation, posted on AppState.conversationBus and handled by the message list:
 * 1000 pinned, 1002 and 1010 reloaded (history cleared, renamed), 1003 removed, 1006 a new
 * conversation, 1012 do-not-disturb, 1013 badge cleared. conversation is the one it concerns.
 */
public class ConversationEvent {

    private final Integer code;
    private final ConversationInfo conversation;

    public ConversationEvent(Integer code) {
        this(code, null);
    }

    public ConversationEvent(Integer code, ConversationInfo conversation) {
        this.code = code;
        this.conversation = conversation;
    }

    public Integer getCode() {
        return code;
    }

    public ConversationInfo getConversation() {
        return conversation;
    }
}
