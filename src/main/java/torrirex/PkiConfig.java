/*
 * Holds process-wide static settings for the PKI SDK: fixed defaults, mutable endpoints and
 * identifiers, and a lazily created shared TeamConfig. Callers read and write the fields directly,
 * so any change is seen by all code in the process.
 */
package torrirex;

import com.zentafen.sdk.bean.SpaServerConfigBean;
import com.zentafen.sdk.bean.TeamConfig;

public class PkiConfig {

    private static TeamConfig teamConfig;


    public static final String USERNAME = "800000000000000001";
    public static final String PASSWORD = "1234567890";
    public static String appId = "1111-2222-3333-4444";
    public static String appToken = "1234567890";

    public static SpaServerConfigBean spaServerConfig;

    public static String gatewayUrl = "https://10.0.249.31";
    public static boolean enableStrategyCheck;

    public static String PORTAL_SERVER_URL;
    public static String APP_DOWNLOAD_URL;
    public static String phoneNum = "";
    public static String appName = "PKIService Android Demo";
    public static String sksServerUrl;
    public static String cdsServerUrl;
    public static String adminPin = "1234567890";
    public static final String authData = "MTIzNDU2NzgxMjM0NTY3OA==";
    public static final String DEFAULT_PIN = "123456";

    public static String devId = "";

    public static String pkiSdkPath = "";

    /**
     * Creates a TeamConfig on the first call when none is set; after setTeamConfig(null), the next
     * call creates a fresh one.
     */
    public static TeamConfig getTeamConfig() {
        if (teamConfig == null) {
            teamConfig = new TeamConfig();
        }
        return teamConfig;
    }

    /**
     * Clears only gatewayUrl, setting it to null rather than its initial value, and
     * enableStrategyCheck; every other field keeps its value.
     */
    public static void resetAll() {
        gatewayUrl = null;
        enableStrategyCheck = false;
    }

    public static void setTeamConfig(TeamConfig teamConfig) {
        PkiConfig.teamConfig = teamConfig;
    }
}
