package torrirex;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Error texts for toasts and logs.
 */
public final class ThrowableUtil {
    private ThrowableUtil() {
    }

    /** "timeout" with code "500" gives "timeout[500]", as ApiResult.getErrorInfo does. */
    public static String getErrorInfo(String code, String msg) {
        return msg + "[" + code + "]";
    }

    public static String getStringFromThrow(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
