package torrirex;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Opens files of the app's assets; written from its callers. */
public final class AssetReader {
    private final Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    /** The asset's content, or null when the app has no such asset. */
    public InputStream getInputFromAssets(String name) {
        try {
            return context.getAssets().open(name);
        } catch (IOException e) {
            return null;
        }
    }
}
