package torrirex;

import com.blankj.utilcode.util.ActivityUtils;

import cn.jalroren.axchat.activity.MainActivityKt;

/** Moves between the app's screens. */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    /** Closes every screen above the main screen (a screen being started now opens over it). */
    public static void clearAndToMain() {
        if (ActivityUtils.isActivityExistsInStack(MainActivityKt.class)) {
            ActivityUtils.finishToActivity(MainActivityKt.class, false);
        }
    }
}
