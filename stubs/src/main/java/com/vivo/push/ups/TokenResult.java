/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * Registration answer: return code 0 and the token on success.
 */
package com.vivo.push.ups;

public class TokenResult {

    private final int returnCode;
    private final String token;

    public TokenResult(int returnCode, String token) {
        this.returnCode = returnCode;
        this.token = token;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getToken() {
        return token;
    }
}
