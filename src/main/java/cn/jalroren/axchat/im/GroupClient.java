/*
 * Group management calls against the IM server under API_PREFIX. Changes go out as POST bodies,
 * mostly plain HashMaps, while lookups go out as GET with ConcurrentHashMap query parameters or
 * with no parameters at all. No state is kept in the class: each method only builds a URL and
 * parameters, and the server reply reaches only the supplied ResponseCallback.
 */
package cn.jalroren.axchat.im;

import com.alibaba.fastjson.JSONObject;

import torrirex.DdHttpClient;
import torrirex.GroupType;
import torrirex.JsonUtil;
import torrirex.Pageable;
import torrirex.ResponseCallback;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群组相关API
 */
public class GroupClient {
    public static final String API_PREFIX = "/api/group";

    /**
     * 取消群成员的群管理员角色
     *
     * @param groupId
     * @param userIds
     * @param responseCallback
     */
    public static void cancelAdmin(String groupId, List<String> userIds, ResponseCallback responseCallback) {
        // HashMap accepts null values, so unlike the GET methods a null groupId or list is put
        // into the body rather than throwing; the (Object) cast makes the body's static type
        // Object, so overload resolution picks a post variant accepting Object.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userIds", userIds);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/cancelAdmin", (Object) map, responseCallback);
    }

    /**
     * params is sent untouched, so its shape is entirely up to the caller; update below works the
     * same way.
     */
    public static void create(Object params, ResponseCallback responseCallback) {
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/create", params, responseCallback);
    }

    /**
     * 禅让群主
     *
     * @param groupId
     * @param userId
     * @param responseCallback
     */
    public static void demiseOwner(String groupId, String userId, ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // The target user goes under toUserId here, while transfer sends the same kind of argument
        // under userId to a different endpoint.
        map.put("toUserId", userId);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/demiseOwner", (Object) map, responseCallback);
    }


    /**
     * 解散群组
     *
     * @param groupId
     * @param responseCallback
     */
    public static void dismiss(String groupId, ResponseCallback responseCallback) {
        // dismiss and quit send an identical body and differ only in endpoint path.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/dismiss", (Object) params, responseCallback);
    }

    public static void getGroupAdminUsers(String groupId, ResponseCallback responseCallback) {
        // Query values sit in a ConcurrentHashMap, which throws NullPointerException on a null
        // value, so groupId must be non-null; the same holds for every GET parameter below.
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getGroupAdminUsers", new ConcurrentHashMap<String, Object>() {{
            put("groupId", groupId);
        }}, responseCallback);
    }

    public static void getGroupType(String id, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getGroupType", new ConcurrentHashMap<String, Object>() {{
            put("id", id);
        }}, responseCallback);
    }

    public static void getGroupTypes(ResponseCallback responseCallback) {
        // Passing null as the parameter map sends the request with no query parameters;
        // getMyGroups does the same.
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getGroupTypes", null, responseCallback);
    }

    /**
     * isDetail is a boxed Integer but must be non-null, since a null would be rejected by the
     * ConcurrentHashMap.
     */
    public static void getInfo(String groupId, Integer isDetail, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getInfo", new ConcurrentHashMap<String, Object>() {{
            put("groupId", groupId);
            put("isDetail", isDetail);
        }}, responseCallback);
    }

    public static void getMembers(String id, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getMembers", new ConcurrentHashMap<String, Object>() {{
            put("id", id);
        }}, responseCallback);
    }

    /**
     * Same endpoint as the three-argument overload but sends only id, with no pageable entry.
     */
    public static void getMembersByPage(String id, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getMembersByPage", new ConcurrentHashMap<String, Object>() {{
            put("id", id);
        }}, responseCallback);
    }

    /**
     * pageable goes in as a query value, so it too must be non-null.
     */
    public static void getMembersByPage(String id, Pageable pageable, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getMembersByPage", new ConcurrentHashMap<String, Object>() {{
            put("id", id);
            put("pageable", pageable);
        }}, responseCallback);
    }

    public static void getMyGroups(ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getMyGroups", null, responseCallback);
    }

    /**
     * 邀请用户入群
     *
     * @param groupId
     * @param userIds
     * @param responseCallback
     */
    public static void inviteUsers(String groupId, Set<String> userIds, ResponseCallback responseCallback) {
        // userIds is a Set here, a List in kickUsers and cancelAdmin and any Collection in
        // setAdmin; each is put into the body as given, with no check for emptiness.
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userIds", userIds);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/inviteUsers", (Object) map, responseCallback);
    }

    /**
     * 申请入群
     *
     * @param groupId
     * @param responseCallback
     */
    public static void join(String groupId, String applyMessage, ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // applyMessage may be null; HashMap keeps it as a null entry.
        map.put("applyMessage", applyMessage);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/join", (Object) map, responseCallback);
    }

    /**
     * 踢出群
     *
     * @param groupId
     * @param userIds
     * @param responseCallback
     */
    public static void kickUsers(String groupId, List<String> userIds, ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userIds", userIds);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/kickUsers", (Object) map, responseCallback);
    }

    /**
     * 退群
     *
     * @param groupId
     * @param responseCallback
     */
    public static void quit(String groupId, ResponseCallback responseCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/quit", (Object) params, responseCallback);
    }

    public static void saveGroupType(GroupType groupType, ResponseCallback responseCallback) {
        // The GroupType is converted with JsonUtil.toJsonObject and that result is the whole body,
        // rather than being wrapped as one value inside a map.
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/saveGroupType", JsonUtil.toJsonObject(groupType), responseCallback);
    }

    /**
     * keyword and pageable must both be non-null because of the ConcurrentHashMap.
     */
    public static void searchGroups(String keyword, Pageable pageable, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/searchGroups", new ConcurrentHashMap<String, Object>() {{
            put("keyword", keyword);
            put("pageable", pageable);
        }}, responseCallback);
    }

    /**
     * 将群成员设置为群管理员
     *
     * @param groupId
     * @param userIds
     * @param responseCallback
     */
    public static void setAdmin(String groupId, Collection<String> userIds, ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userIds", userIds);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/setAdmin", (Object) map, responseCallback);
    }

    /**
     * 设置群组是否允许@all
     *
     * @param id
     * @param enabled
     * @param responseCallback
     */
    public static void setIsManagerAtAllUser(String id, Integer enabled, ResponseCallback<JSONObject> responseCallback) {
        // Unlike the other POSTs, this body is a ConcurrentHashMap, so a null id or enabled throws
        // before sending; the parameter id is sent as groupId, and the callback is typed for a
        // JSONObject reply.
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/setIsManagerAtAllUser", (Object) new ConcurrentHashMap<String, Object>() {{
            put("groupId", id);
            put("enabled", enabled);
        }}, responseCallback);
    }

    /**
     * 修改当前用户的群昵称
     *
     * @param groupId          群ID
     * @param nickname         新的群昵称
     * @param responseCallback
     */
    public static void setMyNickName(String groupId, String nickname, ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // nickname is stored under the key nickname; a null value is sent as a null entry rather
        // than rejected.
        map.put("nickname", nickname);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/setMyNickName", (Object) map, responseCallback);
    }

    public static void transfer(String groupId, String userId, ResponseCallback responseCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/transfer", (Object) map, responseCallback);
    }

    public static void update(Object params, ResponseCallback responseCallback) {
        DdHttpClient.post(DdHttpClient.getImServer() + API_PREFIX + "/update", params, responseCallback);
    }
}
