package torrirex;

import android.content.Context;
import android.net.Uri;

/** The local file path of a picked uri (SdkFileUtils.getPath), or null when it has none. */
public final class UriPathResolver {
    private UriPathResolver() {
    }

    public static String getPath(Context context, Uri uri) {
        try {
            return SdkFileUtils.getPath(context, uri);
        } catch (Exception e) {
            return null;
        }
    }
}
