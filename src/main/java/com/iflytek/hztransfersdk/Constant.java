/*
 * Holds the app id, access key and secret, and rtt id as non-final statics; they start as empty
 * strings and are shared by all code that reads them.
 */
package com.iflytek.hztransfersdk;

public class Constant {
    public static final String CODE_MEETING_TIME_OUT = "rttTimeLimit";
    public static String APP_ID="";

    public static String ACCESS_KEY="";
    public static String ACCESS_SECRET="";
    public static String rttId="";
}
