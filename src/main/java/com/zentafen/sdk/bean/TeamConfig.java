package com.zentafen.sdk.bean;

/**
 * The sign-on SDK's team (deployment) settings that the login screens read: the app's name and
 * icon, which login options they show and how a certificate login is confirmed. A
 * new config holds the defaults (no custom name or icon, PWD confirmation, online mode).
 */
public class TeamConfig {

    /** How a certificate (CDS) login is confirmed. */
    public enum CdsAuthType {
        PWD,
        SMS_IDAAS
    }

    private String appName;
    private int appIcon;
    private CdsAuthType authType = CdsAuthType.PWD;
    private String configServer;
    private boolean thirdAuth;
    private boolean allowShowPwd = true;
    private boolean allowForgetPwd = true;
    private boolean allowImportCert = true;
    private boolean allowApplyCert = true;
    private boolean sdkMode;
    private boolean showCertManagerMenu = true;
    private boolean showConfigServer;
    private boolean useModifyPwdV2;
    private boolean useOnlineMode = true;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public CdsAuthType getAuthType() {
        return authType;
    }

    public void setAuthType(CdsAuthType authType) {
        this.authType = authType;
    }

    public String getConfigServer() {
        return configServer;
    }

    public void setConfigServer(String configServer) {
        this.configServer = configServer;
    }

    public boolean isThirdAuth() {
        return thirdAuth;
    }

    public void setThirdAuth(boolean thirdAuth) {
        this.thirdAuth = thirdAuth;
    }

    public boolean isAllowShowPwd() {
        return allowShowPwd;
    }

    public boolean isAllowForgetPwd() {
        return allowForgetPwd;
    }

    public boolean isAllowImportCert() {
        return allowImportCert;
    }

    public boolean isAllowApplyCert() {
        return allowApplyCert;
    }

    public boolean isSdkMode() {
        return sdkMode;
    }

    public boolean isShowCertManagerMenu() {
        return showCertManagerMenu;
    }

    public boolean isShowConfigServer() {
        return showConfigServer;
    }

    public void setShowConfigServer(boolean showConfigServer) {
        this.showConfigServer = showConfigServer;
    }

    public boolean isUseModifyPwdV2() {
        return useModifyPwdV2;
    }

    public boolean isUseOnlineMode() {
        return useOnlineMode;
    }

    public void setUseOnlineMode(boolean useOnlineMode) {
        this.useOnlineMode = useOnlineMode;
    }
}
