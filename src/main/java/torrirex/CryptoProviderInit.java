/*
 * Registers Bouncy Castle and a JSSE provider backed by a JcaTlsCrypto factory when the class is
 * first loaded, and exposes the created JcaTlsCrypto as CRYPTO; reading CRYPTO is what triggers
 * this setup.
 */
package torrirex;

import java.security.SecureRandom;
import java.security.Security;

import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCrypto;
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider;
import ssl.jsse.provider.KlGMJsseProvider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoProviderInit {

    static {
        long start = System.currentTimeMillis();
        // Removing any provider named BC first matters because Security.addProvider does nothing
        // for a name that is already registered.
        Security.removeProvider("BC");
        Security.addProvider(new BouncyCastleProvider());

        JcaTlsCryptoProvider tlsCryptoProvider = new JcaTlsCryptoProvider();
        tlsCryptoProvider.setProvider(new BouncyCastleProvider());

        JcaTlsCrypto config = tlsCryptoProvider.create(new SecureRandom());
        CRYPTO = config;
        Security.addProvider(new KlGMJsseProvider(tlsCryptoProvider));

        long end = System.currentTimeMillis();

        String tag = "gmssl-smf gm crypto init";
        String msg = "spend time :"+(end-start);
        TimeLogger.d(tag,msg);
    }

    public static final JcaTlsCrypto CRYPTO;
}
