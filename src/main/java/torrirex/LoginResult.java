/*
 * Holds one login-step answer as plain fields filled through setters, plus two derived checks.
 * isSuccess accepts either the code "0" or the loginSuccess flag. isValidSessionId compares the
 * absolute expireTime, in epoch seconds, with the current clock. Follow-up steps are described by
 * nextAuthTypes and the two maps that go with it. Every field starts as null, false or zero until
 * a setter fills it.
 */
package torrirex;

import java.util.List;
import java.util.Map;

/**
 * The sign-on server's answer to a login step: either a session (with the user) or the next
 * authentication types to offer.
 */
public class LoginResult {
    private String code;
    private String error;
    private boolean loginSuccess;
    private String sessionId;
    /**
     * This is the lifetime in the relative form the server sends. isValidSessionId ignores it and
     * reads only expireTime.
     */
    private long expireIn;
    /** Absolute expiry in seconds since the epoch; 0 when unknown. */
    private long expireTime;
    private SsoUserInfo userInfo;
    /**
     * These are the authentication types to offer next. The list stays null when nothing set it.
     */
    private List<String> nextAuthTypes;
    private Map<String, AuthTypeConfig> nextAuthTypeConfigMap;
    private Map<String, String> nextAuthUserNameShowMap;
    private boolean showBackButton;
    private boolean secondAuth;
    /** The login context of a second authentication step. */
    private String authnContextId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        // True when code is exactly "0" or loginSuccess was set. A null code with the flag false
        // gives false, and any other code, such as "1", needs the flag.
        return "0".equals(code) || loginSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(long expireIn) {
        this.expireIn = expireIn;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * A session id is valid when it is not empty and its expiry (if one is set) is still ahead.
     */
    public boolean isValidSessionId() {
        // A null or empty id fails before the expiry is checked.
        if (sessionId == null || sessionId.isEmpty()) {
            return false;
        }
        // Dividing milliseconds by 1000 gives epoch seconds, and an expireTime of 0 or less means
        // no expiry. For example, with expireTime 1000 and the clock at 999900 ms, 999 < 1000
        // makes the id valid; at 1000000 ms the check gives 1000 < 1000, so it is not.
        return expireTime <= 0 || System.currentTimeMillis() / 1000 < expireTime;
    }

    public SsoUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SsoUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<String> getNextAuthTypes() {
        return nextAuthTypes;
    }

    public void setNextAuthTypes(List<String> nextAuthTypes) {
        this.nextAuthTypes = nextAuthTypes;
    }

    public Map<String, AuthTypeConfig> getNextAuthTypeConfigMap() {
        return nextAuthTypeConfigMap;
    }

    public void setNextAuthTypeConfigMap(Map<String, AuthTypeConfig> nextAuthTypeConfigMap) {
        this.nextAuthTypeConfigMap = nextAuthTypeConfigMap;
    }

    public Map<String, String> getNextAuthUserNameShowMap() {
        return nextAuthUserNameShowMap;
    }

    public void setNextAuthUserNameShowMap(Map<String, String> nextAuthUserNameShowMap) {
        this.nextAuthUserNameShowMap = nextAuthUserNameShowMap;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    public String getAuthnContextId() {
        return authnContextId;
    }

    public boolean isSecondAuth() {
        return secondAuth;
    }

    public void setSecondAuth(boolean secondAuth) {
        this.secondAuth = secondAuth;
    }
}
