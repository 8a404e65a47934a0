/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * SecondryDevelopmentParam: the "secondary development" (OEM) settings of the office build. The
 * stand-in has no third-party app configured.
 */
package cn.wps.moffice.util;

public final class SecondryDevelopmentParam {

    /** Package of the third-party app the office runs for, or "default" / null when none. */
    public static String thirdPackage = "default";
    /** Signature check for thirdPackage. */
    public static String checkPackage;
    /** Huawei SVN user, or "default" / null. */
    public static String svnUserName = "default";
    /** Client list as JSON, used when no agent is bound. */
    public static String json_data = "[]";

    private SecondryDevelopmentParam() {
    }

    public static boolean hasThirdPackage() {
        return thirdPackage != null && !"default".equals(thirdPackage);
    }
}
