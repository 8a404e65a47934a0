/*
 * Hashes a string's UTF-8 bytes with SHA-1 or SHA-256 and returns the digest as lower-case hex,
 * two characters per byte.
 */
package torrirex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a text, as lower-case hex.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String getSHA1(String text) {
        return hex("SHA-1", text);
    }

    public static String getSHA256(String text) {
        return hex("SHA-256", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            // Fixing the encoding to UTF-8 gives the same hash for the same text whatever the
            // device's default charset is.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte unsigned and padded, so 10 gives "0a" and -1 gives "ff". A
                // SHA-256 digest therefore gives 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception in an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
