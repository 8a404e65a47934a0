/*
 * Stand-in for koal.pkilib.api.Common from Koal's PKI SDK (no public artifact): the shared
 * device, application, container and PIN the requests are built from. All start null.
 */
package koal.pkilib.api;

public class Common {
    public static String devId;
    public static String appId;
    public static String conId;
    public static String pin;
}
