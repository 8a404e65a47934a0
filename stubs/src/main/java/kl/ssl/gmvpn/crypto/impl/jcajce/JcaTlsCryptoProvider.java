/*
 * Stand-in for kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider from Koal's GM TLS SDK (vendor
 * fork of Bouncy Castle TLS, no public artifact). It only remembers the JCA provider it is given.
 * The GM TLS crypto itself is not rebuilt: create() hands back no crypto object (null), whatever
 * type the caller stores it in, so code that sets the provider up runs, and a GM handshake is not
 * possible.
 */
package kl.ssl.gmvpn.crypto.impl.jcajce;

import java.security.Provider;
import java.security.SecureRandom;

public class JcaTlsCryptoProvider {

    private Provider provider;

    public JcaTlsCryptoProvider() {
    }

    public JcaTlsCryptoProvider setProvider(Provider provider) {
        this.provider = provider;
        return this;
    }

    /**
     * The real SDK builds its TLS crypto here. The stand-in has none and returns null; the type
     * is left to the caller because the app stores the result in a class of its own.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(SecureRandom random) {
        return null;
    }
}
