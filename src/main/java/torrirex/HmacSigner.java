/*
 * Signs a string map with HMAC-SHA256 and generates numeric nonces. sign first flattens the map
 * through buildQueryString, then checks the secret and Base64-encodes the MAC. generateNonce draws
 * from one shared SecureRandom.
 */
package torrirex;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    @RequiresApi(api = 26)
    public static String sign(Map<String, String> map, String secret) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        try {
            String content = buildQueryString(map);
            // The secret is checked after the query string is built, and an empty or null secret
            // throws IOException.
            if (isEmpty(secret)) {
                throw new IOException("accessSecret can not be empty");
            }
            byte[] bytes = null;
            // If no entry has a non-empty value, content is empty, no MAC is computed, and the
            // method returns null.
            if (!isEmpty(content)) {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "UTF-8"));
                bytes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            }
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            return Base64.getEncoder().encodeToString(bytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String generateNonce() {
        // floorMod keeps the value in 0..999999999999999 even for negative longs, and %015d pads
        // it to 15 digits. The leading digit of 1 to 8 makes a 16-character string: lead 3 with
        // value 42 gives 3000000000000042.
        long abs = Math.floorMod(NONCE_RANDOM.nextLong(), 1000000000000000L);
        return (NONCE_RANDOM.nextInt(8) + 1) + String.format("%015d", Long.valueOf(abs));
    }

    public static boolean isEmpty(String str) {
        // Treats null and zero-length strings alike; a string of only spaces counts as non-empty.
        return str == null || str.length() == 0;
    }

    // Joins the entries with non-empty values as key=value pairs, sorted by key and separated by '&'.
    @RequiresApi(api = 24)
    public static String buildQueryString(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> arrayList = new ArrayList<>();
        // Example: {b=2, a=1, c=""} drops c and yields a=1&b=2.
        map.keySet().stream().filter(key -> !isEmpty(map.get(key))).sorted()
                .forEach(key -> arrayList.add(key + "=" + map.get(key)));
        arrayList.forEach(pair -> {
            // The separator goes only between pairs, so there is no leading or trailing '&'.
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(pair);
        });
        return sb.toString();
    }
}
