/*
 * Sends friend-contact requests to the IM server through DdHttpClient. Applying, agreeing and
 * deleting go by post with a contactId body, and lookups go by get under /api/contact. Each call
 * returns at once and reports through the callback.
 */
package cn.jalroren.axchat.im;

import torrirex.ResponseCallback;
import torrirex.DdHttpClient;
import torrirex.Pageable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ContactClient {
	public static final String API_PREFIX = "/api/contact";

	/**
。	 * 同意申请添加好友
	 *
。	 * @param contactId
	 * @param callback
	 */
	public static void agreeAddContact(String contactId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("contactId", contactId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/contact/agreeAddContact", (Object)map, callback);
	}

	
	/**
。	 * 添加好友请求
	 *
。	 * @param contactId
	 * @param description
	 * @param callback
	 */
	public static void applyAddContact(String contactId, String description, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("contactId", contactId);
// description may be null, since a HashMap body accepts null values.
map.put("description", description);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/contact/applyAddContact", (Object)map, callback);
	}

	
	/**
。	 * 删除好友
	 *
。	 * @param contactId
	 * @param callback
	 */
	public static void deleteContact(String contactId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("contactId", contactId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/contact/deleteContact", (Object)map, callback);
	}

	
	/**
。	 * 获取我所有联系人
	 *
。	 * @param callback
	 */
	public static void getMyAllContacts(ResponseCallback callback){
		// Passes null for the parameter map.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/contact/getMyAllContacts", null, callback);
	}

	
	/**
。	 * 获取好友申请列表
	 *
。	 * @param pageable
	 * @param callback
	 */
	public static void getMyContactApplys(Pageable pageable, ResponseCallback callback){
		// Sends the Pageable object itself as the single parameter, with no getUrlParam
		// flattening; a null pageable throws.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/contact/isContact", new ConcurrentHashMap<String,Object>(){{put("pageable", pageable);
}}, callback);
	}

	
	/**
。	 * 判断是否好友
	 *
。	 * @param contactId
	 * @param callback
	 */
	public static void isContact(String contactId, ResponseCallback callback){
		// A null contactId throws NullPointerException, since ConcurrentHashMap rejects null
		// values.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/contact/isContact", new ConcurrentHashMap<String,Object>(){{put("contactId", contactId);
}}, callback);
	}

	
}
