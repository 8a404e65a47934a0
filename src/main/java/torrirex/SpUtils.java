/*
 * Reads and writes the private preferences file "sp_data" through the application context. It has
 * typed get/put pairs, a putData/getData pair that picks the preference type from the value's
 * class, and a reader for JSON lists.
 */
package torrirex;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** Plain values in the app's shared preferences ("sp_data"). */
public final class SpUtils {

    private static final String NAME = "sp_data";

    private SpUtils() {
    }

    /**
     * Looked up on each call; the platform hands back the same SharedPreferences object for the
     * same name.
     */
    private static SharedPreferences sp() {
        return AppContext.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void deleteKey(String key) {
        sp().edit().remove(key).apply();
    }

    /** Stores a String, Boolean, Integer, Long or Float under its own type. */
    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text; a null value counts
            // as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** Reads a value stored by putData, of the type of defValue. */
    public static Object getData(String key, Object defValue) {
        SharedPreferences sp = sp();
        // The default's class picks the getter. A key stored under another type makes
        // SharedPreferences throw ClassCastException: putData("n", 5) followed by getData("n", 5L)
        // fails.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /** A list stored as JSON text, or null when there is none. */
    public static <T> List<T> getListData(String key, Class<T> clazz) {
        String text = sp().getString(key, null);
        // Only an absent key gives null; the stored text must be a JSON array whose elements fit
        // clazz.
        return text == null ? null : JSON.parseArray(text, clazz);
    }
}
