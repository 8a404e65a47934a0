package com.drabevel.uikit.bean;

/**
 * What an OTP code is verified for, with the action name the server takes.
 */
public enum OptVerifyAction {
    BIND("bind"),
    LOGIN("login");

    private final String actionName;

    OptVerifyAction(String actionName) {
        this.actionName = actionName;
    }

    public String actionName() {
        return actionName;
    }
}
