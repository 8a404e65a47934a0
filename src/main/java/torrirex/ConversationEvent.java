package torrirex;

/**
 * A change of a conversation, posted on AppState.conversationBus: code 1000 updated, 1002 history
 * cleared, 1003 group dismissed, 1006 opened, 1010 renamed, 1011 created, 1012 settings changed,
 * 1013 left; conversation is the one it concerns (none for a change of all of them).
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
