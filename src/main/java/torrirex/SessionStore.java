package torrirex;

/**
 * The saved sign-on session (kept for auto login). Written from its callers.
 */
public final class SessionStore {
    private static volatile LoginResult session;

    private SessionStore() {
    }

    /** Null clears it. */
    public static void save(LoginResult loginResult) {
        session = loginResult;
    }

    public static LoginResult getLoginResult() {
        return session;
    }
}
