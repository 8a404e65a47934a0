package com.drabevel.uikit.bean;

/**
 * Names of the LiveDataBus channels that the SDK screens post to. Written from its caller.
 */
public enum EventType {
    CHANGE_PWD
}
