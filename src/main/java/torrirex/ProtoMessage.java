package torrirex;

/**
 * A request message built on a default message instance (DefaultProtoRequest): it
 * keeps the instance it was given.
 */
public class ProtoMessage {
    private final DefaultMessage defaultInstance;

    public ProtoMessage(DefaultMessage defaultInstance) throws Exception {
        if (defaultInstance == null) {
            throw new IllegalArgumentException("defaultInstance");
        }
        this.defaultInstance = defaultInstance;
    }

    public DefaultMessage getDefaultInstance() {
        return defaultInstance;
    }
}
