/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * AESUtils: decrypts the caller token of the government build. The vendor's key derivation is not
 * known; the stand-in uses AES/ECB with the first 16 bytes of SHA-256(key).
 */
package cn.wps.moffice.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AESUtils {

    private AESUtils() {
    }

    /**
     * Decrypts base64 AES/ECB/PKCS5 data with a 128-bit key taken from the SHA-256 of key.
     * Throws when the data is not valid for that key.
     */
    public static String decrypt(String base64Data, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, spec);
        byte[] plain = cipher.doFinal(android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
