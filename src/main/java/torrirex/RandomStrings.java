/*
 * Builds random strings from 62 letters and digits, drawn with SecureRandom.
 */
package torrirex;

import java.security.SecureRandom;

/** Random letters and digits (nonces, request ids). */
public final class RandomStrings {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomStrings() {
    }

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly by nextInt(62); length 0 gives "", and a negative
            // length throws when the StringBuilder is made.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
