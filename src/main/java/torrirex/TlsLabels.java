/*
 * Label strings fed to the TLS pseudo-random function as ASCII seeds when deriving the master
 * secret, the extended master secret, the key block, Finished verify data and exported keying
 * material.
 */
package torrirex;

public class TlsLabels
{
    public static final String client_EAP_encryption       = "client EAP encryption";
    /**
     * Exporter label for DTLS-SRTP keying material.
     */
    public static final String dtls_srtp                   = "EXTRACTOR-dtls_srtp";
    public static final String extended_master_secret      = "extended master secret";
    public static final String key_expansion               = "key expansion";
    public static final String master_secret               = "master secret";
    public static final String ttls_challenge              = "ttls challenge";
    public static final String ttls_keying_material        = "ttls keying material";
    public static final String client_finished             = "client finished";
    public static final String server_finished             = "server finished";
}
