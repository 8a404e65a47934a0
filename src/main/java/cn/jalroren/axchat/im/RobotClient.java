/*
 * Looks up the robots of one group with a single GET; groupId goes into a ConcurrentHashMap and
 * must be non-null, since that map rejects null values.
 */
package cn.jalroren.axchat.im;

import torrirex.DdHttpClient;
import torrirex.ResponseCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 机器人API
 */
public class RobotClient {
    public static final String API_PREFIX = "/api/robot";

    public static void getGroupRobots(String groupId, ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + API_PREFIX + "/getGroupRobots", new ConcurrentHashMap<String, Object>() {{
            put("groupId", groupId);
        }}, responseCallback);
    }
}
