/*
 * Stand-in for kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCrypto from Koal's GM TLS SDK (vendor fork of
 * Bouncy Castle TLS, no public artifact): the type of the crypto object JcaTlsCryptoProvider.create
 * hands back. The stand-in provider hands back none (see JcaTlsCryptoProvider.java).
 */
package kl.ssl.gmvpn.crypto.impl.jcajce;

public class JcaTlsCrypto {
}
