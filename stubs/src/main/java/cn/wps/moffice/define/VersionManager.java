/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * VersionManager: which edition of WPS this is. The stand-in is the plain edition: not the Huawei
 * eSDK, AnyOffice or Shenzhen-government builds, and without the external AIDL entry.
 */
package cn.wps.moffice.define;

public class VersionManager {

    private static final VersionManager INSTANCE = new VersionManager();

    private VersionManager() {
    }

    public static VersionManager instance() {
        return INSTANCE;
    }

    public boolean isHuaweiEsdk() {
        return false;
    }

    public boolean isNewAnyOfficeVersion() {
        return false;
    }

    public static boolean isSupportExternalAidlCall() {
        return false;
    }

    public static boolean isSzGovVersion() {
        return false;
    }
}
