package torrirex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values that the document SDK keeps for the app, such as the device serial it licenses
 * against. getNO/putNO is a second, separate slot for the serial.
 */
public class AppCache {

    private static final String NO = "DEVICE_NO";

    private final SharedPreferences preferences;

    public AppCache(Context context) {
        preferences = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public String getSP(String key) {
        return preferences.getString(key, "");
    }

    public void putSP(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getNO() {
        return getSP(NO);
    }

    public void putNO(String value) {
        putSP(NO, value);
    }
}
