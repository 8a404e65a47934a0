package torrirex;

import android.content.Context;

/**
 * The document reader's client, made once at start for the named reader and kept for the
 * process.
 */
public class TorrirexClient {

    private static TorrirexClient instance;

    private final Context context;
    private final String readerName;

    private TorrirexClient(Context context, String readerName) {
        this.context = context;
        this.readerName = readerName;
    }

    public static synchronized TorrirexClient getInstance(Context context, String readerName) {
        if (instance == null) {
            instance = new TorrirexClient(context == null ? null : context.getApplicationContext(), readerName);
        }
        return instance;
    }
}
