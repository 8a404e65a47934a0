package torrirex;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings that the WPS document opener leaves for the close receiver (CloseFile, deleteFile,
 * OpenMode) and the view state that the close broadcast brings back, in one preferences file.
 */
public class SettingPreference {

    private static final String NAME = "wps_setting";

    private final SharedPreferences preferences;

    public SettingPreference(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getSettingParam(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getSettingParam(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setSettingParam(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setSettingParam(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setSettingParam(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setSettingParam(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
