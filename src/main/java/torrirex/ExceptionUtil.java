package torrirex;

public final class ExceptionUtil {
    /**
     * Appends the message to the builder and returns the builder's whole text; a null message
     * appears as "null".
     */
    public static String appendMessage(Throwable th, StringBuilder stringBuilder) {
        stringBuilder.append(th.getMessage());
        return stringBuilder.toString();
    }

    /**
     * Like appendMessage, with the exception's simple class name before its message.
     */
    public static String appendError(Throwable th, StringBuilder stringBuilder) {
        stringBuilder.append(th.getClass().getSimpleName()).append(": ").append(th.getMessage());
        return stringBuilder.toString();
    }
}
