/*
 * Logs elapsed times and timing messages through AppLog, but only while both
 * LogConfig.enableTimeConsumingLog and LogConfig.enableLog are true.
 */
package torrirex;

public class TimeLogger {
    long start = 0;
    private String tag;

    public TimeLogger(String tag) {
        this.tag = tag;
    }

    public void start(){
        if (LogConfig.enableTimeConsumingLog && LogConfig.enableLog) {
            start = System.currentTimeMillis();
        }
    }

    public void end(String TAG){
        if (LogConfig.enableTimeConsumingLog && LogConfig.enableLog) {
            long end = System.currentTimeMillis();
            // If start was never called, or ran while logging was off, start is still 0, and spend
            // is then the current epoch time in milliseconds.
            long spend = end - this.start;
            AppLog.d(tag,TAG+" spend: "+ spend);
        }
    }

    public static void d(String tag, String msg) {
        if (LogConfig.enableTimeConsumingLog && LogConfig.enableLog) {
            AppLog.d(tag, msg);
        }
    }
}
