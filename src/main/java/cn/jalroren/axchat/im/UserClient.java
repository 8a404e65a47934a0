/*
 * User lookups and a password change under API_PREFIX. Lookups are GETs whose query values sit in
 * a ConcurrentHashMap and so must be non-null; the password change is a POST whose HashMap body
 * accepts nulls.
 */
package cn.jalroren.axchat.im;

import torrirex.DdHttpClient;
import torrirex.Pageable;
import torrirex.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用户相关API
 */
public class UserClient {
    public static final String API_PREFIX = "/api/user";

    public static void getUserInfo(String id, String currentUserId, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfo", new ConcurrentHashMap<String, Object>() {{
            // currentUserId is sent as sourceUserId, alongside the id of the user being looked up.
            put("id", id);
            put("sourceUserId", currentUserId);
        }}, responseCallback);
    }

    public static void getUserInfoByKey(String key, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfoByKey", new ConcurrentHashMap<String, Object>() {{
            put("key", key);
        }}, responseCallback);
    }

    public static void getUserInfos(List<String> ids, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfos", new ConcurrentHashMap<String, Object>() {{
            // The list is put as a single query value; how it is encoded into the URL is up to
            // DdHttpClient.get.
            put("ids", ids);
        }}, responseCallback);
    }

    public static void getUserInfosByName(String keyword, Pageable pageable, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getUserInfosByName", new ConcurrentHashMap<String, Object>() {{
            put("keyword", keyword);
            put("pageable", pageable);
        }}, responseCallback);
    }

    public static void updatePassword(String oldPassword, String newPassword, ResponseCallback responseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // Both passwords go in the POST parameter map rather than a GET query; the (Object) cast
        // makes the static type Object so a post variant accepting Object is chosen.
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/updatePassword", (Object) params, responseCallback);
    }
}
