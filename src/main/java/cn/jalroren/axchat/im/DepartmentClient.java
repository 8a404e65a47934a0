/*
 * Read-only department queries: each method builds a GET URL from the IM server address,
 * API_PREFIX and an endpoint name, passes its arguments as query parameters and hands the reply to
 * the caller's callback.
 */
package cn.jalroren.axchat.im;

import torrirex.DdHttpClient;
import torrirex.Pageable;
import torrirex.ResponseCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 组织API
 */
public class DepartmentClient {
    public static final String API_PREFIX = "/api/department";

    /**
     * The parameters go in a ConcurrentHashMap, which rejects null values, so a null departmentId
     * or companyId throws NullPointerException before any request is made.
     */
    public static void getDepartmentAllUsers(String departmentId, String companyId, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getDepartmentAllUsers", new ConcurrentHashMap<String, Object>() {{
            put("companyId", companyId);
            put("departmentId", departmentId);
        }}, responseCallback);
    }

    public static void getDepartmentTree(String companyId, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getDepartmentTree", new ConcurrentHashMap<String, Object>() {{
            put("companyId", companyId);
        }}, responseCallback);
    }

    /**
     * Same query as getDepartmentAllUsers plus a Pageable, which for the same reason must also be
     * non-null.
     */
    public static void getDepartmentUsers(String departmentId, String companyId, Pageable pageable, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getDepartmentUsers", new ConcurrentHashMap<String, Object>() {{
            put("companyId", companyId);
            put("departmentId", departmentId);
            put("pageable", pageable);
        }}, responseCallback);
    }
}
