package torrirex;

/**
 * The saved sign-on session (kept for auto login).
 */
public final class SessionStore {
    /** The app id that a login ticket is asked for when the caller names none. */
    public static final String DEFAULT_AUTHN_TYPE = "default";
    private static volatile LoginResult session;
    private static volatile AuthTypeConfig authTypeConfig;

    private SessionStore() {
    }

    /** Null clears it. */
    public static void save(LoginResult loginResult) {
        session = loginResult;
    }

    public static LoginResult getLoginResult() {
        return session;
    }

    /** The set-up of the authentication type last used to send a password. */
    public static AuthTypeConfig getAuthTypeConfig() {
        return authTypeConfig;
    }

    public static void putAuthTypeConfig(AuthTypeConfig config) {
        authTypeConfig = config;
    }
}
