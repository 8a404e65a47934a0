package com.drabevel.uikit.bean;

/**
 * Names of the LiveDataBus channels that the SDK screens post to.
 */
public enum EventType {
    CHANGE_PWD
}
