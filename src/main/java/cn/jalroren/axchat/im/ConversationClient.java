/*
 * Wraps the conversation endpoints of the IM server as static calls through DdHttpClient, with
 * URLs built from getImServer() and a path under /api/conversation. Deleting, dissolving, marking
 * read, and the mute and pin switches go by post. Badge, unread and conversation lookups go by
 * get. A conversation is named throughout by the pair conversationType and toId.
 */
package cn.jalroren.axchat.im;

import torrirex.ResponseCallback;
import torrirex.DdHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConversationClient {
	public static final String API_PREFIX = "/api/conversation";

	/**
。	 * 删除会话
	 *
。	 * @param conversationType
	 * @param toId
	 * @param callback
	 */
	public static void deleteConversation(String conversationType, String toId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conversationType", conversationType);
map.put("toId", toId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conversation/deleteConversation", (Object)map, callback);
	}

	
	/**
。	 * 解散群会话
	 *
。	 * @param conversationType
	 * @param toId
	 * @param callback
	 */
	public static void dismissConversation(String conversationType, String toId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conversationType", conversationType);
map.put("toId", toId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conversation/dismissConversation", (Object)map, callback);
	}

	
	/**
。	 * 获取未读消息
	 *
。	 * @param callback
	 */
	public static void getBadgeCount(ResponseCallback callback){
		// This overload takes no user and calls getBadgeCount; the String overload below calls
		// getBadgeCountByUser instead.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conversation/getBadgeCount", callback);
	}

	
	/**
。	 * 根据用户id获取用户未读消息
	 *
。	 * @param userId
	 * @param callback
	 */
	public static void getBadgeCount(String userId, ResponseCallback callback){
		// A null userId throws NullPointerException, since ConcurrentHashMap rejects null values.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conversation/getBadgeCountByUser", new ConcurrentHashMap<String,Object>(){{put("userId", userId);
}}, callback);
	}

	
	/**
。	 * 根据ID获取会话
	 *
。	 * @param conversationType
	 * @param toId
	 * @param callback
	 */
	public static void getConversation(String conversationType, String toId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conversation/getConversation", new ConcurrentHashMap<String,Object>(){{put("conversationType", conversationType);
put("toId", toId);
}}, callback);
	}

	
	/**
。	 * 获取我的所有会话
	 *
。	 * @param callback
	 */
	public static void getConversations(ResponseCallback callback){
		// Passes null for the parameter map.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conversation/getConversations", null, callback);
	}

	
	/**
。	 * 获取常用联系人消息
	 *
。	 * @param callback
	 */
	public static void getFrequentContacts(ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conversation/getFrequentContacts", null, callback);
	}

	
	/**
。	 * 获取未读数量
	 *
。	 * @param callback
	 */
	public static void getUnreadCount(ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conversation/getUnreadCount", null, callback);
	}

	
	/**
。	 * 根据用户id获取未读数量
	 *
。	 * @param userId
	 * @param callback
	 */
	public static void getUserUnreadCount(String userId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/conversation/getUserUnreadCount", new ConcurrentHashMap<String,Object>(){{put("userId", userId);
}}, callback);
	}

	
	/**
。	 * 根据会话id设置会话消息已读
	 *
。	 * @param conversationType
	 * @param toId
	 * @param callback
	 */
	public static void setMessageRead(String userId, String conversationType, String toId, ResponseCallback callback){
		// Unlike the other posts, this body is a ConcurrentHashMap<String,String> passed without
		// an (Object) cast, so overload resolution sees its map type; any null argument throws
		// NullPointerException.
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conversation/setMessageRead", new ConcurrentHashMap<String,String>(){{put("userId", userId);
put("conversationType", conversationType);
put("toId", toId);
}}, callback);
	}

	
	/**
。	 * 设置会话免打扰
	 *
。	 * @param toId
	 * @param status
	 * @param conversationType
	 * @param callback
	 */
	public static void setNotDisturb(String toId, int status, String conversationType, ResponseCallback callback){
		// The parameter order is toId, status, conversationType, which differs from the key order;
		// setTop takes the same order.
		Map<String,Object> map = new HashMap<>();
		map.put("conversationType", conversationType);
map.put("toId", toId);
// status goes as text: 1 becomes "1" and 0 becomes "0"; an int cannot be null.
map.put("status", String.valueOf(status));
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conversation/setNotDisturb", (Object)map, callback);
	}

	
	/**
。	 * 设置会话置顶
	 *
。	 * @param conversationType
	 * @param status
	 * @param toId
	 * @param callback
	 */
	public static void setTop(String toId, int status, String conversationType, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("conversationType", conversationType);
map.put("toId", toId);
// Encoded as in setNotDisturb: status 1 is sent as "1".
map.put("status", String.valueOf(status));
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/conversation/setTop", (Object)map, callback);
	}

	
}
