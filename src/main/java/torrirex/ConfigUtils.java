package torrirex;

import cn.jalroren.axchat.im.constants.ImConstants;

import com.alibaba.fastjson.util.TypeUtils;

import java.util.Map;

/**
 * Values of the app's config (the server's config.json merged with the user's, ImConstants.config)
 * or of a plugin's parameters, converted to the type asked for; null when missing or not
 * convertible.
 */
public class ConfigUtils {

    public static Map<String, Object> getConfig() {
        return ImConstants.getConfig();
    }

    public static <T> T getValue(String key, Class<T> clazz) {
        return getValue(getConfig(), key, clazz);
    }

    public static <T> T getValue(Map<String, ?> config, String key, Class<T> clazz) {
        if (config == null || key == null) {
            return null;
        }
        try {
            return TypeUtils.castToJavaBean(config.get(key), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString(Map<String, ?> config, String key) {
        return getValue(config, key, String.class);
    }

    public static int getInt(Map<String, ?> config, String key) {
        return getInt(config, key, 0);
    }

    public static int getInt(Map<String, ?> config, String key, int defValue) {
        Integer value = getValue(config, key, Integer.class);
        return value == null ? defValue : value;
    }

}
