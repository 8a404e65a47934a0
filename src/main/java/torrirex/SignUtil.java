/*
 * Computes an HMAC-SHA256 of UTF-8 data under a UTF-8 key and returns it as lower-case hex.
 */
package torrirex;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Request signatures: HMAC-SHA256 of the joined parameters under the sign key, as lower-case hex. */
public final class SignUtil {
    private SignUtil() {
    }

    public static String getSignature(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints negative bytes as unsigned, so byte -1
                // becomes ff and the 32-byte digest always yields 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null key or null data, surfaces as this unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
