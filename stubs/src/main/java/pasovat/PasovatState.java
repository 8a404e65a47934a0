/*
 * Stand-in for pasovat.PasovatState from the vendor's "pasovat" VPN tunnel SDK (no public
 * artifact). Only the three connection states the app switches on: the same three as
 * vpn.PasovatManager.ConnectionState.
 */
package pasovat;

public enum PasovatState {
    Ready,
    Connecting,
    Closed
}
