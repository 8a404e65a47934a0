package torrirex;

/**
 * The VPN screens' event as they post it: a BarEvent (message = name, data = value), so that
 * RESET_PSD after a password change reaches the VPN settings screen, and KOAL_IM_LOGIN_DATA and
 * ACTIVITY_ON_BACK_PRESSED reach KoalPlugin.
 */
public class EventMessage extends BarEvent {

    public EventMessage(String message) {
        this(message, null);
    }

    /** A message with its payload, such as KOAL_IM_LOGIN_DATA and the login reply. */
    public EventMessage(String message, String data) {
        super(message, data);
    }
}
