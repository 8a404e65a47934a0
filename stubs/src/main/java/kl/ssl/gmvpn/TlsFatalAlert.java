/*
 * Stand-in for kl.ssl.gmvpn.TlsFatalAlert from Koal's GM TLS SDK (vendor fork of Bouncy Castle TLS,
 * no public artifact): the exception that carries a fatal TLS alert code, e.g. 80
 * (internal_error).
 */
package kl.ssl.gmvpn;

public class TlsFatalAlert extends TlsException {

    public TlsFatalAlert(short alertDescription) {
        super("fatal alert: " + alertDescription);
    }
}
