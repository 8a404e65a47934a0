package torrirex;

/**
 * Ready-made ping results (used by PingExecutor).
 */
public final class ResultFactory {
    private ResultFactory() {
    }

    /** A ping that got no answer within its timeout; time is how long it waited, in ms. */
    public static PingResult timeoutResult(long timeSpent) {
        PingResult result = new PingResult();
        result.success = false;
        result.error = "timeout";
        result.time = timeSpent;
        return result;
    }
}
