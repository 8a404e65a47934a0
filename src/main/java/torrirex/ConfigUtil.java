/*
 * Passes each read to ConfigUtils unchanged, so nulls, conversions and defaults behave as they do
 * there; the class holds only static methods and cannot be created.
 */
package torrirex;

import java.util.Map;

/** The config reads of ConfigUtils under the name some callers use. */
public final class ConfigUtil {

    private ConfigUtil() {
    }

    public static <T> T getValue(String key, Class<T> clazz) {
        return ConfigUtils.getValue(key, clazz);
    }

    public static String getString(Map<String, ?> config, String key) {
        return ConfigUtils.getString(config, key);
    }

    public static int getInt(Map<String, ?> config, String key) {
        return ConfigUtils.getInt(config, key);
    }

    /**
     * A missing or unconvertible key gives defValue.
     */
    public static int getInt(Map<String, ?> config, String key, int defValue) {
        return ConfigUtils.getInt(config, key, defValue);
    }
}
