package torrirex

import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider
import java.security.Security

/**
 * Registers the providers that com.zentafen.gmvpn4a asks for by name: Bouncy Castle's "BC"
 * (keys, CMS, SM2) and its JSSE "BCJSSE" (TLS contexts). Each is added once, at the end of the
 * provider list.
 */
object ProviderInstaller {
    @JvmStatic
    @Synchronized
    fun install() {
        if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
            Security.addProvider(BouncyCastleProvider())
        }
        if (Security.getProvider("BCJSSE") == null) {
            Security.addProvider(BouncyCastleJsseProvider())
        }
    }
}
