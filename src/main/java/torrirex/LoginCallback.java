package torrirex;

/**
 * Outcome of the IM login that follows a VPN connection.
 */
public interface LoginCallback {
    void onSuccess(String successMessage);

    void onFail(String errorCode, String errorMessage);
}
