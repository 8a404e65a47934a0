package torrirex;

import com.blankj.utilcode.util.SPUtils;

/** Strings kept in the app's shared preferences (KeyStoreCryptoManager). */
public final class PreferenceStore {
    private PreferenceStore() {
    }

    /** The stored string, "" when none. */
    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static void put(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
