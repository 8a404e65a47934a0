/*
 * A destination for log lines given by priority, tag and message.
 */
package torrirex;

/** Where AndroidLogPrinter prints. */
public interface LogPrinter {
    void flush();

    void println(int priority, String tag, String message);

    void release();
}
