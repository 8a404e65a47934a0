package torrirex;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK screens' work off the main thread and hands results back to it. Written from its
 * callers.
 */
public final class ThreadUtils {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runInBackGroundThread(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runInUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
