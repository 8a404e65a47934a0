package torrirex;

/**
 * An EventBus message between the VPN screens, such as RESET_PSD after a password change.
 */
public class EventMessage {
    private final String message;
    private final String data;

    public EventMessage(String message) {
        this(message, null);
    }

    /** A message with its payload, such as KOAL_IM_LOGIN_DATA and the login reply. */
    public EventMessage(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
