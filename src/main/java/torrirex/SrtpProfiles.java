/*
 * Integer identifiers for SRTP protection profiles, one public constant for each profile.
 */
package torrirex;

public class SrtpProfiles {
    public static final int SRTP_AES128_CM_HMAC_SHA1_80 = 0x0001;

    public static final int SRTP_AES128_CM_HMAC_SHA1_32 = 0x0002;

    public static final int SRTP_NULL_HMAC_SHA1_80 = 0x0005;

    public static final int SRTP_NULL_HMAC_SHA1_32 = 0x0006;

    public static final int SRTP_AEAD_AES_128_GCM = 0x0007;

    public static final int SRTP_AEAD_AES_256_GCM = 0x0008;
}
