package torrirex;

import com.alibaba.fastjson.JSONObject;

/**
 * Reads of the document-opening parameters that never throw: a missing key gives "" or the
 * default.
 */
public class JsonValues {

    public static String getString(JSONObject params, String key) {
        String value = params == null ? null : params.getString(key);
        return value == null ? "" : value;
    }

    public static boolean getBoolean(JSONObject params, String key, boolean defaultValue) {
        if (params == null || !params.containsKey(key)) {
            return defaultValue;
        }
        Boolean value = params.getBoolean(key);
        return value == null ? defaultValue : value;
    }

    public static boolean getBoolean(JSONObject params, String key) {
        return getBoolean(params, key, false);
    }
}
