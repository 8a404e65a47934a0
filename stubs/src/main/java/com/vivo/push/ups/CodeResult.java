/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * Answer of a push switch: return code 0 is success.
 */
package com.vivo.push.ups;

public class CodeResult {

    private final int returnCode;

    public CodeResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
