/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): a client app that the
 * document agent has authorised, with the office event listener it serves. Only what OfficeAgent
 * calls.
 */
package torrirex;

public class AuthorizedClient {
    private final OfficeEventListener listener;

    public AuthorizedClient(OfficeEventListener listener) {
        this.listener = listener;
    }

    public OfficeEventListener getOfficeEventListener() {
        return listener;
    }
}
