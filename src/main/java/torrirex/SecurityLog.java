/*
 * Logging facade whose methods produce no output. logMessage has an empty body. The level methods
 * and logException only build the prefixed string in formatMessage and drop it, ignoring
 * className, level and throwable.
 */
package torrirex;

public class SecurityLog {
    private static final String LOG_PREFIX = "SecurityComp10200303: ";

    public static void logMessage(String message, String level) {
        // 日志记录禁用，空实现
    }

    public static void logInfo(String methodInfo, String className) {
        formatMessage(methodInfo);
    }

    public static void logDebug(String methodInfo, String className) {
        formatMessage(methodInfo);
    }

    public static void logWarn(String methodInfo, String className) {
        formatMessage(methodInfo);
    }

    public static void logError(String methodInfo, String className) {
        formatMessage(methodInfo);
    }

    public static void logException(String methodInfo, String className, Throwable throwable) {
        formatMessage(methodInfo);
    }

    private static String formatMessage(String methodInfo) {
        return LOG_PREFIX + methodInfo;
    }
}
