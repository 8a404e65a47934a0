package torrirex;

/**
 * Switches for the SDK's own debug logs: all of them, and the time-consuming step timings.
 */
public final class LogConfig {
    public static volatile boolean enableLog = true;
    public static volatile boolean enableTimeConsumingLog = false;

    private LogConfig() {
    }
}
