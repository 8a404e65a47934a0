package torrirex;

/**
 * A log sink by level, with and without a throwable (implemented by
 * NoOpLogger, which drops everything).
 */
public interface Logger {
    void i(String tag, String message);

    void e(String tag, String message);

    void d(String tag, String message);

    void w(String tag, String message);

    void v(String tag, String message);

    void i(String tag, String message, Throwable ex);

    void e(String tag, String message, Throwable ex);

    void d(String tag, String message, Throwable ex);

    void w(String tag, String message, Throwable ex);

    void v(String tag, String message, Throwable ex);
}
