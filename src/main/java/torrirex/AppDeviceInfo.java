package torrirex;

/** The device and app as the authentication center is told at the start of a login. */
public class AppDeviceInfo {
    private String deviceId;
    private String deviceName;
    private String deviceModel;
    private String osVersion;
    private String platform = "Android";

    public AppDeviceInfo(String deviceId, String deviceName, String deviceModel, String osVersion) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
