package torrirex;

/**
 * The device's fixed facts, reported to the strategy server once: its id and the app's package.
 */
public class StaticDeviceReport {

    private final String deviceId;

    private final String packageName;

    public StaticDeviceReport(String deviceId, String packageName) {
        this.deviceId = deviceId;
        this.packageName = packageName;
    }
}
