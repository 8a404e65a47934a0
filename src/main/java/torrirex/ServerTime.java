package torrirex;

/**
 * The sign-on server's clock, for the strategy check's time test.
 */
public class ServerTime {
    private String gmtTime;
    private String currentTimeZoneTimeStamp;

    public String getGmtTime() {
        return gmtTime;
    }

    public String getCurrentTimeZoneTimeStamp() {
        return currentTimeZoneTimeStamp;
    }
}
