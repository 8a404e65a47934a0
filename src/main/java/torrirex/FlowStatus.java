package torrirex;

/**
 * Whether a flow (activation, registration) is on for this app.
 */
public class FlowStatus {
    private boolean activate;
    private boolean register;
    private boolean enabled;

    public boolean isActivate() {
        return activate;
    }

    public boolean isRegister() {
        return register;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
