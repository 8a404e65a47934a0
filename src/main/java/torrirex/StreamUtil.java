/*
 * Drains an input stream into memory in 8 KB reads, then decodes all the collected bytes at once
 * as UTF-8 text.
 */
package torrirex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole response body as UTF-8 text.
 */
public class StreamUtil {

    public static String streamToString(InputStream in) throws IOException {
        // The try-with-resources closes the caller's stream on return and also when a read throws.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
