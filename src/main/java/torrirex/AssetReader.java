package torrirex;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files under the app's assets folder (used by XhsEmoticons, which reads
 * emoji.json through it and handles a missing file itself): null when the asset cannot be opened.
 */
public class AssetReader {
    private final Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    public InputStream getInputFromAssets(String fileName) {
        try {
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
