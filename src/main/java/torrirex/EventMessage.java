package torrirex;

/**
 * An EventBus message between the VPN screens, such as RESET_PSD after a password change.
 */
public class EventMessage {
    private final String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
