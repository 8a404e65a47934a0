package cn.jalroren.axchat.im;

import torrirex.ResponseCallback;
import torrirex.DdHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConferenceStatusClient {
	public static final String API_PREFIX = "/api/conferenceStatus";

	/**
。	 * 根据用户id获取状态
	 *
。	 * @param userId
	 * @param callback
	 */
	public static void getUserStatus( String userId, ResponseCallback callback){
		// userId must not be null; ConcurrentHashMap rejects null values with
		// NullPointerException.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conferenceStatus/getUserStatus", new ConcurrentHashMap<String,Object>(){{put("userId", userId);
}}, callback);
	}

	
	/**
。	 * 根据用户id数组获取状态
	 *
。	 * @param userIds
	 * @param callback
	 */
	public static void getUsersStatus( List<String> userIds, ResponseCallback callback){
		// The whole list is the value of one query key, and how it is encoded is left to
		// DdHttpClient. A null list throws.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conferenceStatus/getUsersStatus", new ConcurrentHashMap<String,Object>(){{put("userIds", userIds);
}}, callback);
	}

	
	/**
。	 * 设置说话开关状态
	 *
。	 * @param conferenceId
	 * @param isEnabled
	 * @param callback
	 */
	public static void setAudioStatus(String conferenceId, boolean isEnabled, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
// isEnabled is boxed to Boolean and sent as a boolean.
map.put("isEnabled", isEnabled);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conferenceStatus/setAudioStatus", (Object)map, callback);
	}

	
	/**
。	 * 设置状态
	 *
。	 * @param userId
	 * @param status
	 * @param conferenceId
	 * @param callback
	 */
	public static void setStatus(String userId, String status, String conferenceId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		// All three fields go into a HashMap, so null values are allowed through to the request.
		map.put("userId", userId);
map.put("status", status);
map.put("conferenceId", conferenceId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conferenceStatus/setStatus", (Object)map, callback);
	}

	
	/**
。	 * 设置视频开关状态
	 *
。	 * @param conferenceId
	 * @param isEnabled
	 * @param callback
	 */
	public static void setVideoStatus(String conferenceId, boolean isEnabled, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conferenceId", conferenceId);
map.put("isEnabled", isEnabled);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conferenceStatus/setVideoStatus", (Object)map, callback);
	}

	
}
