/*
 * Holds three mutable flags: whether SPA is enabled, whether it succeeded, and whether auto-login
 * is set. It offers getters, setters and a string form, with no checks between the flags.
 */
package torrirex;

public class SpaState {
    private boolean autoLogin;
    private boolean spaEnabled;
    private boolean spaSuccess;

    /**
     * The arguments come as enabled, success, autoLogin, which differs from the field declaration
     * order, so callers must match this order.
     */
    public SpaState(boolean spaEnabled, boolean spaSuccess, boolean autoLogin) {
        this.spaEnabled = spaEnabled;
        this.spaSuccess = spaSuccess;
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return this.autoLogin;
    }

    public boolean isSpaEnabled() {
        return this.spaEnabled;
    }

    public boolean isSpaSuccess() {
        return this.spaSuccess;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setSpaEnabled(boolean spaEnabled) {
        this.spaEnabled = spaEnabled;
    }

    public void setSpaSuccess(boolean spaSuccess) {
        this.spaSuccess = spaSuccess;
    }

    @Override
    public String toString() {
        // The text uses the label SpaStateBean and lists the flags in constructor order.
        return "SpaStateBean{spaEnabled=" + this.spaEnabled + ", spaSuccess=" + this.spaSuccess + ", autoLogin=" + this.autoLogin + '}';
    }
}
