/*
 * Provides static HTTP helpers for the chat client. They build query strings, fill in request
 * headers (auth token, language, user agent, device type) and pass the actual GET, POST, upload
 * and preview calls to one shared OkHttpHelper instance. The mutable static state (context,
 * server, httpConfig) is set by initDDOkhttpRequest. That method must run before matchNoAuth or
 * checkNetworkOption, because both read httpConfig.
 */
package torrirex;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.utils.ViewUtil;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DdHttpClient {

    private static Context context;

    private static String server = "https://im.chat-host.example:8898";

    private static final String DDServer = "https://dd.chat-host.example:8898";

    private static HttpConfig httpConfig;

    public static final OkHttpHelper ddOkhttpRequest = OkHttpHelper.getInstance();

    /**
     * Joins the list with commas and no URL encoding. For example, key "ids" with ["a","b"] gives
     * "ids=a,b". A null or empty list still appends "ids=".
     */
    private static String appendList(String url, String key, List<String> stringList) {

        String value = "";
        if (stringList != null && !stringList.isEmpty()) {
            for (int i = 0; i < stringList.size(); i++) {

                value += stringList.get(i);
                if (i != stringList.size() - 1) {
                    value += ",";
                }
            }
        }
        url += key + "=" + value;

        return url;
    }

    @NonNull
    private static String appendString(String url, String key, Object object) {

        // The value goes through String.valueOf and then Uri.encode, so a space becomes "%20" and
        // a null object becomes the text "null".
        url += key + "=" + Uri.encode(String.valueOf(object));

        return url;
    }

    /**
     * Appends the map as a query string. The "pageable" key adds the Pageable's URL parameters, or
     * a raw string, with no "key=" prefix, and is then removed from the caller's map. String
     * values become key=encoded, List values become a comma list, and other types add nothing. For
     * example, {a:"x y"} gives "url?a=x%20y".
     */
    public static synchronized String appendUrl(String url, Map<String, Object> map) {

        // A null map leaves the URL unchanged. An empty map still adds a trailing "?".
        if (map == null) return url;
        url += "?";
        Iterator<String> iterator = map.keySet().iterator();

        while (iterator.hasNext()) {

            String key = iterator.next();
            Object object = map.get(key);

            if ("pageable".equals(key)) {
                if (object instanceof Pageable) {
                    url += ((Pageable) object).getUrlParam();
                } else if (object instanceof String) {
                    url += (String) object;
                }
                try {
                    // remove through the iterator so the ongoing iteration stays valid
                    iterator.remove();
                } catch (Exception e) {
                    LogServer.error(e);
                }
            } else {
                if (object instanceof String) {
                    url = appendString(url, key, object);
                }
            }
            //如果是list 类型
            if (object instanceof List) {
                url = appendList(url, key, (List<String>) object);
            }

            // The separator is added whenever another key follows, whether or not the current
            // entry appended anything.
            if (iterator.hasNext()) {
                url += "&";
            }
        }
        return url;
    }

    /**
     * Reports reachability of the IM server by opening a GET connection with 500 ms connect and
     * read timeouts. It returns true once connect succeeds, without reading the response code, and
     * false on any IOException.
     */
    public static boolean checkIMConnect() {
        try {
            URL url = new URL(server);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            //连接超时时间，单位毫秒
            conn.setConnectTimeout(500);
            //读取超时时间，单位毫秒
            conn.setReadTimeout(500);
            conn.connect();
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static RequestOption checkNetworkOption(RequestOption option, String url) {

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String server = DdHttpClient.server;
            if (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            url = server + url;
        }

        if (null == option) option = new RequestOption.Builder().build();

        // matchNoAuth is true when the URL contains none of the no-auth entries, so only those
        // requests get the Bearer token.
        if (matchNoAuth(url)) {
            option.getHeaders().put("Authorization", "Bearer " + UserConstants.getToken());
        }
        option.getHeaders().put("Accept", "application/json");
        Application app = AppContext.getApp();
        if (option.getHeaders().containsKey("User-Agent")) {
            // An existing User-Agent keeps its value and gets " mobileIM " appended.
            option.getHeaders().compute("User-Agent", (key, val) -> val + " mobileIM ");
        } else {
            option.getHeaders().put("User-Agent", "mobileIM");
        }
        // The language falls back to "zh" when there is no user info. If the user's language is
        // null, the device's default locale is used instead.
        String lang = "zh";
        if (UserConstants.USER_INFO != null) {
            lang = UserConstants.USER_INFO.getLanguage();
            if (lang == null)
                lang = Locale.getDefault().getLanguage();
        }

        option.getHeaders().put("Accept-Language", lang);
        // A null application is treated as a phone.
        if (app != null && ViewUtil.isTabletDevice(app)) {
            option.getHeaders().put("Device-Type", "Pad." + DeviceClient.readUUID());
        } else {
            option.getHeaders().put("Device-Type", "Phone." + DeviceClient.readUUID());
        }
        return option;
    }

    public static void get(@NonNull String uri, @NonNull ResponseCallback responseCallback) {
        ddOkhttpRequest.doGet(uri, responseCallback);
    }

    public static String getDDServer() {
        return DDServer;
    }

    public static String getImServer() {
        return server;
    }

    /**
     * Only the first non-null context is kept; later calls do not replace it. The server is
     * overridden by the chat server when one is configured. The config is replaced on each call
     * and passed to the shared helper.
     */
    public static synchronized void initDDOkhttpRequest(Context context, HttpConfig config) {

        if (null == DdHttpClient.context) {
            synchronized (DdHttpClient.class) {
                if (null == DdHttpClient.context) {
                    DdHttpClient.context = context;
                }
            }
        }

        String chatServer = ImConstants.INSTANCE.getChatServer();
        if (chatServer != null) server = chatServer;

        DdHttpClient.httpConfig = config;
        ddOkhttpRequest.init(DdHttpClient.context, config);
    }

    public static boolean isHttps(@Nullable String server) {

        // The "https" prefix check is case-sensitive, and null gives false.
        return server != null && server.startsWith("https");
    }

    public static boolean matchNoAuth(String url) {
        List<String> noAuth = httpConfig.getNoAuthList();
        boolean match = true;

        for (int i = 0; i < noAuth.size(); i++) {

            if (url.contains(noAuth.get(i))) {

                match = false;
            }
        }
        return match;
    }

    public static void post(@NonNull String url, Map<String, String> bodyMap, @NonNull ResponseCallback responseCallback) {

        ddOkhttpRequest.doPost(url, bodyMap, responseCallback);
    }

    public static InputStream preview(String url) throws IOException {

        // Sends no RequestOption, so any per-request headers are left to the helper's defaults.
        return ddOkhttpRequest.preview(url, null);
    }

    public static <T extends JSON> void uploadFile(String url, Map<String, Object> param, UploadCallback<T> uploadCallback) throws IOException {

        ddOkhttpRequest.updateFile(url, param, null, uploadCallback);
    }

    public static void get(@NonNull final String url, final Map<String, Object> body, final @NonNull ResponseCallback responseCallback) {

        ddOkhttpRequest.doGet(url, body, responseCallback);
    }

    public static void post(String url, Object object, @NonNull ResponseCallback responseCallback) {

        ddOkhttpRequest.doPost(url, object, responseCallback);
    }

    public static void get(final @NonNull String url, final Map<String, Object> body, final RequestOption option, @NonNull final ResponseCallback responseCallback) {

        ddOkhttpRequest.doGet(url, body, option, responseCallback);
    }

    public static void post(@NonNull String url, Map<String, String> bodyMap, RequestOption option, @NonNull final ResponseCallback responseCallback) {
        ddOkhttpRequest.doPost(url, bodyMap, option, responseCallback);
    }
}
