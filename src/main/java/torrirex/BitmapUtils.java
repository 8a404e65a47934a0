package torrirex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Bitmap and Base64 conversions. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes a Base64 image (a data: prefix is allowed); null when it is not one. */
    public static Bitmap string2Bitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf(',');
        String data = base64.startsWith("data:") && comma > 0 ? base64.substring(comma + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The same for Base64 text given as bytes; raw image bytes are decoded as they are. */
    public static Bitmap string2Bitmap(byte[] data) {
        if (data == null) {
            return null;
        }
        Bitmap bitmap = string2Bitmap(new String(data));
        return bitmap != null ? bitmap : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The bytes that Base64 text (given as bytes) stands for (CertUtils reads a Base64 public key with it). */
    public static byte[] encode(byte[] base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /** Base64 text of data, with the given android.util.Base64 flags. */
    public static String encodeToString(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    /** Base64 text of data on one line. */
    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
