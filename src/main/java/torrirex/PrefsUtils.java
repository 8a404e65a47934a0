/*
 * Keeps the sign-on client's flags, strings, times, lists and certificates in one private
 * SharedPreferences file, fetched again through AppContextHolder on each call, so that context
 * must be set before the first call. Every write goes through putString, putBoolean or putLong,
 * which commit with apply(): the new value is seen at once in memory and reaches disk later. Lists
 * and the online certificate are stored as Gson JSON text and read back through fromJson. User
 * names and certificates share the file under prefixed keys, one per sign-in way or subject.
 */
package torrirex;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.bean.RiskUploadLogBean;
import com.zentafen.kzt.ssologin.bean.StrategyResultBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The sign-on client's stored settings and state, kept in one SharedPreferences file. Lists are
 * stored as JSON.
 */
public final class PrefsUtils {
    /**
     * Changing this file name leaves every value stored so far unreachable.
     */
    private static final String PREFS_NAME = "kzt_sso_prefs";
    /**
     * The key is this prefix plus AuthnType.name(), so renaming an enum constant loses the user
     * name stored under it.
     */
    private static final String KEY_USERNAME_PREFIX = "username_";
    private static final String KEY_FIDO = "fido_state";
    private static final String KEY_FACE = "face_state";
    private static final String KEY_OTP = "otp_login_state";
    private static final String KEY_CERT = "cert_login_state";
    private static final String KEY_AUTO_LOGIN = "auto_login_state";
    private static final String KEY_AUTO_TICKET = "auto_ticket_key";
    private static final String KEY_FIRST_RUN = "first_run_state";
    private static final String KEY_REPORT_STATIC = "report_static_state";
    private static final String KEY_CONFIG_SERVER = "config_server_url";
    private static final String KEY_HEALTH_CHECK = "health_check_last_time";
    private static final String KEY_LAST_AUTH = "last_auth_type";
    private static final String KEY_PWD_DIALOG = "last_change_pwd_dialog_date";
    private static final String KEY_STRATEGY = "strategy_list";
    private static final String KEY_MANTLE_DENY = "mantle_deny_strategy_list";
    private static final String KEY_RISK_EVENTS = "upload_risk_event_list";
    /**
     * Joined with subjectId by string concatenation; a null subjectId gives the key
     * "online_cert_null".
     */
    private static final String KEY_ONLINE_CERT_PREFIX = "online_cert_";

    /**
     * One Gson instance serves every list and certificate, since Gson holds no per-call state.
     */
    private static final Gson GSON = new Gson();

    private PrefsUtils() {
    }

    /**
     * Android caches the instance per file name, so looking it up on each call returns the same
     * object.
     */
    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Under the SharedPreferences contract a null value removes the key, so
     * saveConfigServerUrl(null) makes getConfigServerUrl return "" again.
     */
    private static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * Returns null both for a missing key and, after logging, for text Gson cannot parse, so
     * callers cannot tell a corrupt entry from an absent one. The JSON text "null", which toJson
     * writes for a null list, also reads back as null. T is unchecked and comes from the caller's
     * assignment.
     */
    private static <T> T fromJson(String key, Type type) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            UikitLog.error(e);
            return null;
        }
    }

    /** The user name last signed in with the given way; "" when none. */
    public static String getUsernameBySso(AuthnType type) {
        // "" rather than null when this way has no stored name.
        return prefs().getString(KEY_USERNAME_PREFIX + type.name(), "");
    }

    public static void saveUsernameBySso(AuthnType type, String username) {
        putString(KEY_USERNAME_PREFIX + type.name(), username);
    }

    public static boolean getFidoState() {
        return prefs().getBoolean(KEY_FIDO, false);
    }

    public static void saveFidoState(boolean state) {
        putBoolean(KEY_FIDO, state);
    }

    public static boolean getFaceState() {
        return prefs().getBoolean(KEY_FACE, false);
    }

    public static boolean getOtpLoginState() {
        return prefs().getBoolean(KEY_OTP, false);
    }

    public static void saveOtpLoginState(boolean state) {
        putBoolean(KEY_OTP, state);
    }

    public static boolean getCertLoginState() {
        return prefs().getBoolean(KEY_CERT, false);
    }

    public static void saveCertLoginState(boolean state) {
        putBoolean(KEY_CERT, state);
    }

    public static boolean getAutoLoginState() {
        return prefs().getBoolean(KEY_AUTO_LOGIN, false);
    }

    public static void saveAutoLoginState(boolean state) {
        putBoolean(KEY_AUTO_LOGIN, state);
    }

    public static void saveAutoTicketKey(String key) {
        putString(KEY_AUTO_TICKET, key);
    }

    /** True until the first run has been recorded. */
    public static boolean getFirstRunState() {
        // Defaults to true, so a fresh install counts as a first run until
        // saveFirstRunState(false).
        return prefs().getBoolean(KEY_FIRST_RUN, true);
    }

    public static void saveFirstRunState(boolean state) {
        putBoolean(KEY_FIRST_RUN, state);
    }

    public static boolean getReportStaticState() {
        return prefs().getBoolean(KEY_REPORT_STATIC, false);
    }

    public static void saveReportStaticState(boolean state) {
        putBoolean(KEY_REPORT_STATIC, state);
    }

    public static String getConfigServerUrl() {
        return prefs().getString(KEY_CONFIG_SERVER, "");
    }

    public static void saveConfigServerUrl(String url) {
        putString(KEY_CONFIG_SERVER, url);
    }

    /** When the last health check ran, in milliseconds; 0 when never. */
    public static long getHealthCheckLastTime() {
        // 0 is also what a caller sees after clearing data, so it reads as "never checked".
        return prefs().getLong(KEY_HEALTH_CHECK, 0L);
    }

    public static void saveHealthCheckLastTime(long time) {
        putLong(KEY_HEALTH_CHECK, time);
    }

    /** The last sign-in way used, or defaultType when none is stored. */
    public static String getLastAuthType(String defaultType) {
        return prefs().getString(KEY_LAST_AUTH, defaultType);
    }

    public static void saveLastAuthType(String type) {
        putString(KEY_LAST_AUTH, type);
    }

    /**
     * The password end time for which the change-password dialog was last shown; 0 when never.
     * The validity period is accepted for the callers' form but does not change the stored value.
     */
    public static long getLastChangePwdDialogDate(int pwdValidTime) {
        return prefs().getLong(KEY_PWD_DIALOG, 0L);
    }

    public static void saveLastChangePwdDialogDate(long date) {
        putLong(KEY_PWD_DIALOG, date);
    }

    /** The stored strategy list; null when none has been saved. */
    public static List<StrategyResultBean> getStrategyList() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // StrategyResultBean objects instead of generic maps.
        return fromJson(KEY_STRATEGY, new TypeToken<List<StrategyResultBean>>() { }.getType());
    }

    public static void saveStrategyList(List<StrategyResultBean> list) {
        // Replaces the whole stored list; adding one entry means reading, changing and saving it
        // again, which is not atomic across threads.
        putString(KEY_STRATEGY, GSON.toJson(list));
    }

    public static List<StrategyResultBean> getMantleDenyStrategyList() {
        return fromJson(KEY_MANTLE_DENY, new TypeToken<List<StrategyResultBean>>() { }.getType());
    }

    public static void saveMantleDenyStrategyList(List<StrategyResultBean> list) {
        putString(KEY_MANTLE_DENY, GSON.toJson(list));
    }

    public static List<RiskUploadLogBean.EventMsgBean> getUploadRiskEventList() {
        // Same element-type capture as the strategy lists, here for risk events waiting to be
        // uploaded.
        return fromJson(KEY_RISK_EVENTS, new TypeToken<List<RiskUploadLogBean.EventMsgBean>>() { }.getType());
    }

    public static void saveUploadRiskEventList(List<RiskUploadLogBean.EventMsgBean> list) {
        // Overwrites the pending events as a whole; saving an empty list stores "[]", which reads
        // back as an empty list, not null.
        putString(KEY_RISK_EVENTS, GSON.toJson(list));
    }

    /** The online certificate stored under subjectId, or null. */
    public static OnlineCertResult getOnlineCertInfo(String subjectId) {
        // Parse errors in the stored text end as null here, logged by fromJson.
        return fromJson(KEY_ONLINE_CERT_PREFIX + subjectId, OnlineCertResult.class);
    }

    public static void saveOnlineCertInfo(String subjectId, String json) {
        // Stores the caller's JSON unchecked; malformed text only shows later as null from
        // getOnlineCertInfo.
        putString(KEY_ONLINE_CERT_PREFIX + subjectId, json);
    }
}
