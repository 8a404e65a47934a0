/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * Result of a push switch: state 0 is success.
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
