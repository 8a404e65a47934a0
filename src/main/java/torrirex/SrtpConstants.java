/*
 * Holds integer identifiers for SRTP protection profiles, each named after its cipher and
 * authentication scheme.
 */
package torrirex;

public class SrtpConstants
{
    static public final int SRTP_AES128_CM_HMAC_SHA1_80 = 0x0001;
    static public final int SRTP_AES128_CM_HMAC_SHA1_32 = 0x0002;

    static public final int SRTP_NULL_HMAC_SHA1_80 = 0x0005;
    static public final int SRTP_NULL_HMAC_SHA1_32 = 0x0006;

    static public final int SRTP_AEAD_AES_128_GCM = 0x0007;
    static public final int SRTP_AEAD_AES_256_GCM = 0x0008;
}
