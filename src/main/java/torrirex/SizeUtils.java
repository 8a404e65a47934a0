package torrirex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Screen sizes and the JPEG compression of pictures before they are sent. */
public final class SizeUtils {

    /** Longest side of a picture that is sent, in pixels. */
    private static final int MAX_SIDE = 1280;

    private SizeUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dip in pixels at the screen's density. */
    public static int dipToPx(float dip) {
        return (int) (dip * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The picture scaled down to at most MAX_SIDE on its longest side, as JPEG at quality 80; null when it can't be read. */
    public static ByteArrayOutputStream getCompressImageOutputStream(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out;
    }

    /** The compressed picture as Base64 text (no line breaks), or "" when it can't be read. */
    public static String getCompressImageBase64(String path) {
        ByteArrayOutputStream out = getCompressImageOutputStream(path);
        return out == null ? "" : Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
