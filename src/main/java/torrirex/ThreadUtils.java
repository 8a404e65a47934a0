package torrirex;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on a background pool or on the main thread. */
public final class ThreadUtils {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runInBackGroundThread(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /** Runs at once when called on the main thread, otherwise posts to it. */
    public static void runInUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Runs the task on the background pool after delayMillis. */
    public static void runInBackGroundThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(() -> BACKGROUND.execute(runnable), delayMillis);
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void runInUiThread(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
