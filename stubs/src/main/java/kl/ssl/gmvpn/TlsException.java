/*
 * Stand-in for kl.ssl.gmvpn.TlsException from Koal's GM (SM2/SM3/SM4) TLS SDK "kl.ssl.gmvpn", a
 * vendor fork of Bouncy Castle TLS with no public artifact. As in Bouncy Castle, it is the base
 * IOException of the TLS layer; the app only catches it.
 */
package kl.ssl.gmvpn;

import java.io.IOException;

public class TlsException extends IOException {

    public TlsException(String message) {
        super(message);
    }

    public TlsException(String message, Throwable cause) {
        super(message, cause);
    }
}
