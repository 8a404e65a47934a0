package torrirex;

import android.text.TextUtils;

import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;

/** URL checks. */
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

    /**
     * The address a page loads: {access_token} and {accessToken} take the session token, and an
     * address under /external/ gets the static server in front. Null gives "".
     */
    public static String formatUrlParams(String url) {
        if (url == null) {
            return "";
        }
        String token = UserConstants.getToken();
        if (token == null) {
            token = "";
        }
        String result = url.replace("{access_token}", token).replace("{accessToken}", token);
        if (result.startsWith("/external/")) {
            result = ImConstants.getMobileStaticServer() + result;
        }
        return result;
    }
}
