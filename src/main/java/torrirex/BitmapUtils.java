package torrirex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Bitmap conversions. Written from its callers. */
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
}
