/*
 * Converts between UTF-8 strings or bytes and Base64 using android.util.Base64, passing null
 * through as null. Encoding uses NO_WRAP, while decoding uses DEFAULT, which also accepts wrapped
 * input and throws IllegalArgumentException on malformed text.
 */
package torrirex;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 text (no line breaks) of UTF-8 strings and bytes. */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encodeBase64(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeBase64(String base64) {
        byte[] bytes = decodeBase64Bytes(base64);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] decodeBase64Bytes(String base64) {
        return base64 == null ? null : Base64.decode(base64, Base64.DEFAULT);
    }
}
