package torrirex;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/** Writes a compressed picture (SizeUtils's JPEG bytes) to a file in the app's cache. */
public final class ImageCompressor {
    private ImageCompressor() {
    }

    /** The file holding the bytes, or null when they can't be written. */
    public static File createCompressImageFile(ByteArrayOutputStream outputStream, Context context) {
        if (outputStream == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), UUID.randomUUID() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            outputStream.writeTo(out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
