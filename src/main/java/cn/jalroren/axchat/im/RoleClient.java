/*
 * Role tree lookups: both overloads GET the same getRoleTree endpoint, one sending only companyId
 * and the other adding roleId and pageable.
 */
package cn.jalroren.axchat.im;

import torrirex.DdHttpClient;
import torrirex.Pageable;
import torrirex.ResponseCallback;

import java.util.concurrent.ConcurrentHashMap;

public class RoleClient {
    public static final String API_PREFIX = "/api/role";

    public static void getRoleTree(String companyId, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getRoleTree", new ConcurrentHashMap<String, Object>() {{
            put("companyId", companyId);
        }}, responseCallback);
    }

    /**
     * All three values go into a ConcurrentHashMap, so roleId, companyId and pageable must be
     * non-null.
     */
    public static void getRoleTree(String roleId, String companyId, Pageable pageable, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getRoleTree", new ConcurrentHashMap<String, Object>() {{
            put("companyId", companyId);
            put("roleId", roleId);
            put("pageable", pageable);
        }}, responseCallback);
    }
}
