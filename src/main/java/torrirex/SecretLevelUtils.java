package torrirex;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.utils.SecretUtil;

/**
 * Shows a secret level's name (from the config's secret levels, SecretUtil.secretMap) in a label;
 * the label is hidden when secrets are off or the level has no name.
 */
public final class SecretLevelUtils {
    private SecretLevelUtils() {
    }

    public static void setSecretLevel(Integer level, TextView view, Context context) {
        if (view == null) {
            return;
        }
        String name = null;
        if (level != null && ImConstants.INSTANCE.isEnableSecret()) {
            JSONObject entry = SecretUtil.INSTANCE.getSecretMap().get(level.toString());
            name = entry == null ? null : entry.getString("name");
        }
        if (name == null || name.isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(name);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The level of a member row (its secretLevel, or userSecretLevel as text). */
    public static void showSecretLevel(Map<String, Object> row, TextView view) {
        Integer level = null;
        Object value = row == null ? null : row.get("secretLevel");
        if (value == null && row != null) {
            value = row.get("userSecretLevel");
        }
        if (value instanceof Number) {
            level = ((Number) value).intValue();
        } else if (value != null) {
            try {
                level = Integer.valueOf(value.toString());
            } catch (NumberFormatException ignored) {
                level = null;
            }
        }
        setSecretLevel(level, view, view == null ? null : view.getContext());
    }
}
