package com.zentafen.smf.helper;

/** String checks of the SMF client (torrirex.OkHttpClientFactory). */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
