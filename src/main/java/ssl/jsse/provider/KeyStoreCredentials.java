/*
 * Package-visible pairing of a KeyStore with its password, both stored by reference exactly as the
 * constructor receives them.
 */
package ssl.jsse.provider;

import java.security.KeyStore;

public class KeyStoreCredentials {
    final KeyStore keyStore;
    final char[] password;
    public KeyStoreCredentials(KeyStore keyStore,char[] password){
        this.keyStore = keyStore;
        this.password = password;
    }
}
