/*
 * Wraps the conference endpoints of the IM server. Each static method puts its arguments in a map
 * and sends it with DdHttpClient, by post for changes and by get for lookups. The URL is built
 * from getImServer() and a path under /api/conference. Results come back only through the
 * callback.
 */
package cn.jalroren.axchat.im;

import torrirex.ResponseCallback;
import torrirex.DdHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConferenceClient {
	public static final String API_PREFIX = "/api/conference";

	/**
。	 * 同意邀请
	 *
。	 * @param conferenceId 所要同意邀请的会议id
	 * @param isAudio   是否打开音频开关
	 * @param Video			是否打开视频开关
	 * @param callback
	 */
	public static void agreeInvite(
            String conferenceId, boolean isAudio, boolean Video, ResponseCallback callback){
		// The two switches stay booleans in the body, and the video switch goes under the key
		// Video, with a capital V.
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
        map.put("isAudio", isAudio);
        map.put("Video", Video);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/agreeInvite", (Object)map, callback);
	}

	
	/**
。	 * 取消会议（创建与未开始）
	 *
。	 * @param conferenceId
	 * @param callback
	 */
	public static void cancel(String conferenceId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
// The same conference id is sent under both conferenceId and cancelId.
map.put("cancelId", conferenceId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/cancel", (Object)map, callback);
	}

	
	/**
。	 * 创建会议
	 *
。	 * @param type
	 * @param userIds
	 * @param callback
	 */
	public static void create(String type, List<String> userIds, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("type", type);
// The user id list is one body value; a HashMap body lets a null list through as a null value.
map.put("userIds", userIds);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/create", (Object)map, callback);
	}

	
	/**
。	 * 解散群会议
	 *
。	 * @param conferenceId
	 * @param status
	 * @param callback
	 */
	public static void dismiss(String conferenceId, Integer status, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
// status is sent as a boxed Integer, unlike the text statuses sent by ConversationClient.
map.put("status", status);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/dismiss", (Object)map, callback);
	}

	
	/**
。	 * 获取会议信息
	 *
。	 * @param id
	 * @param callback
	 */
	public static void getCurrentInfo(String id, ResponseCallback callback){
		// A null id throws NullPointerException, since ConcurrentHashMap takes no null values.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conference/getCurrentInfo", new ConcurrentHashMap<String,Object>(){{put("id", id);
}}, callback);
	}

	
	/**
。	 * 获取当前登陆用户正在进行的会议信息
	 *
。	 * @param callback
	 */
	public static void getCurrentInfoByUser(ResponseCallback callback){
		// Uses the get overload without a parameter map.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conference/getCurrentInfoByUser", callback);
	}

	
	/**
。	 * 获取会议信息
	 *
。	 * @param id
	 * @param callback
	 */
	public static void getInfo(String id, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conference/getInfo", new ConcurrentHashMap<String,Object>(){{put("id", id);
}}, callback);
	}

	
	/**
。	 * 发起会议邀请
	 *
。	 * @param userIds
	 * @param conferenceId
	 * @param callback
	 */
	public static void inviteUsers(List<String> userIds, String conferenceId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		// The argument order is userIds then conferenceId, the reverse of the key order here;
		// removeUsers takes the same order.
		map.put("conferenceId", conferenceId);
map.put("userIds", userIds);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/inviteUsers", (Object)map, callback);
	}

	
	/**
。	 * 离开会议
	 *
。	 * @param conferenceId
	 * @param callback
	 */
	public static void leave(String conferenceId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/leave", (Object)map, callback);
	}

	
	/**
。	 * 拒绝邀请
	 *
。	 * @param conferenceId
	 * @param callback
	 */
	public static void refuseInvite(String conferenceId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/refuseInvite", (Object)map, callback);
	}

	
	/**
。	 * 移除用户
	 *
。	 * @param userIds
	 * @param conferenceId
	 * @param callback
	 */
	public static void removeUsers(List<String> userIds, String conferenceId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
map.put("userIds", userIds);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conference/removeUsers", (Object)map, callback);
	}

	
}
