package torrirex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Keeps the app's live activities in start order (through the Application's lifecycle callbacks),
 * so the SDK can reach the current one and close them.
 */
public final class ActivityStack {
    private static final String ACTIVATION_PACKAGE = "com.drabevel.uikit.activity.activation.";
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // the resumed one becomes the current one
            ACTIVITIES.remove(activity);
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    private ActivityStack() {
    }

    public static void registerActivity(Application app) {
        app.unregisterActivityLifecycleCallbacks(CALLBACKS);
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static void unRegisterActivity(Application app) {
        app.unregisterActivityLifecycleCallbacks(CALLBACKS);
        ACTIVITIES.clear();
    }

    /** A copy, so callers may finish activities while walking it. */
    public static AbstractCollection<Activity> getActivityList() {
        return new ArrayList<>(ACTIVITIES);
    }

    /** The last created or resumed activity still alive, or null. */
    public static Activity getCurActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.getLast();
    }

    public static void closeAllActivity() {
        for (Activity activity : getActivityList()) {
            activity.finish();
        }
    }

    /** Finishes every activity but the current one. */
    public static void closeOtherActivity() {
        Activity current = getCurActivity();
        for (Activity activity : getActivityList()) {
            if (activity != current) {
                activity.finish();
            }
        }
    }

    /** Finishes the activation screens (those of the SDK's activation package). */
    public static void closeActivationActivity() {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().getName().startsWith(ACTIVATION_PACKAGE)) {
                activity.finish();
            }
        }
    }
}
