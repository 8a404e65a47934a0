package torrirex;

/**
 * The outcome of one ping as PingExecutor fills it in: whether a reply
 * came, from which host, its size in bytes, its time-to-live and round-trip time in milliseconds,
 * or the error line when none came.
 */
public class PingResult {
    public boolean success;
    public String from;
    public String error;
    public float time;
    public int bytes;
    public int ttl;

    @Override
    public String toString() {
        return success
                ? "PingResult{from=" + from + ", bytes=" + bytes + ", ttl=" + ttl + ", time=" + time + "}"
                : "PingResult{error=" + error + ", time=" + time + "}";
    }
}
