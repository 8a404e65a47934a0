package torrirex;

import android.text.TextUtils;

/** URL checks. Written from its callers. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** True for a non-empty http:// or https:// address. */
    public static boolean checkHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return (lower.startsWith("http://") && lower.length() > 7)
                || (lower.startsWith("https://") && lower.length() > 8);
    }
}
