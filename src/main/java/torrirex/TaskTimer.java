package torrirex;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A one-shot delayed call, restarted by each start. TranscriptEngine uses it to reconnect; it
 * cancels task and timer itself while holding this object's lock.
 */
public class TaskTimer {

    public interface TimerCallback {
        void invoke(TaskTimer timer);
    }

    public final long delay;
    public TimerTask task;
    public Timer timer;
    private TimerCallback callback;

    public TaskTimer(long delay) {
        this.delay = delay;
    }

    public void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public synchronized void start() {
        if (task != null) {
            task.cancel();
        }
        if (timer == null) {
            timer = new Timer("TaskTimer", true);
        }
        task = new TimerTask() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.invoke(TaskTimer.this);
                }
            }
        };
        timer.schedule(task, delay);
    }
}
