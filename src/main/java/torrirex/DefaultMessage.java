package torrirex;

/** The empty message that DefaultProtoRequest starts from. */
public final class DefaultMessage {
    private static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();

    private DefaultMessage() {
    }

    public static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
