package torrirex;

/**
 * Whether the seal engine's record log is kept, as DjLog reads and sets it (setLevel turns it on
 * at levels 2 and 3).
 */
public final class RecordLogFlag {
    private static volatile boolean recordLog;

    private RecordLogFlag() {
    }

    public static boolean getRecordLog() {
        return recordLog;
    }

    public static void setRecordLog(boolean on) {
        recordLog = on;
    }
}
