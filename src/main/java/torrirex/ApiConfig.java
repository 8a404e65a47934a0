package torrirex;

/**
 * The sign-on API's settings: the app's keys, whether requests are signed, and the current session
 * (held by SessionStore).
 */
public final class ApiConfig {
    public static String appKey;
    public static String signKey;
    public static boolean authnSigned;

    private ApiConfig() {
    }

    public static LoginResult getSession() {
        return SessionStore.getLoginResult();
    }

    public static LoginResult getLoginResult() {
        return SessionStore.getLoginResult();
    }

    public static void setSession(LoginResult loginResult) {
        SessionStore.save(loginResult);
    }
}
