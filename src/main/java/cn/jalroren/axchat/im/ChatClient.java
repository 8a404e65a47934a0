/*
 * Wraps the chat endpoints of the IM server as static methods, each building a request and handing
 * it to DdHttpClient with the caller's callback. Every URL is the base from
 * DdHttpClient.getImServer() plus a fixed path under /api/chat. Changes and sends go by post, with
 * a HashMap body or a ChatBody. Queries go by get, with parameters in a ConcurrentHashMap filled
 * by an anonymous subclass, or with none. No method waits for the reply; results arrive only
 * through the callback.
 */
package cn.jalroren.axchat.im;

import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.ui.service.message.dao.MessageDao;

import com.alibaba.fastjson.JSONArray;

import torrirex.ResponseCallback;
import torrirex.DdHttpClient;
import torrirex.Pageable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatClient {
	/**
	 * Matches the prefix written out in each URL below; those URLs do not read this constant.
	 */
	public static final String API_PREFIX = "/api/chat";

	/**
。	 * 清空会话聊天记录
	 *
。	 * @param conversationType
	 * @param toId
	 * @param callback
	 */
	public static void clearRecord(String conversationType, String toId, ResponseCallback callback){
		// A HashMap body accepts null values, so a null toId is put into the body instead of
		// throwing here.
		Map<String,Object> map = new HashMap<>();
		map.put("conversationType", conversationType);
map.put("toId", toId);
		// The cast makes the map's static type Object, so overload resolution treats it as a
		// general body object.
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/clearRecord", (Object)map, callback);
		MessageDao.getInstance();
	}

	
	/**
。	 * 根据id删除单条消息
	 *
。	 * @param messageId
	 * @param callback
	 */
	public static void deleteById(String messageId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		// The message id goes under the key id here, while retract and getMessage use messageId.
		map.put("id", messageId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/deleteById", (Object)map, callback);
	}

	
	/**
。	 * 删除消息，只是对自己删除
	 *
。	 * @param messageIds
	 * @param conversationType
	 * @param toId
	 * @param callback
	 */
	public static void deleteMessage(com.google.gson.JsonArray messageIds, String conversationType, String toId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		// The Gson JsonArray is put into the body as it is; how it is serialized is up to
		// DdHttpClient.
		map.put("messageIds", messageIds);
map.put("conversationType", conversationType);
map.put("toId", toId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/deleteMessage", (Object)map, callback);
	}

	
	/**
。	 * 转发消息
	 *
。	 * @param title
	 * @param remark
	 * @param messageIds
	 * @param toConversations
	 * @param isMerge
	 * @param callback
	 */
	public static void forward(String title, String remark, com.google.gson.JsonArray messageIds, com.google.gson.JsonArray toConversations, boolean isMerge, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("title", title);
map.put("remark", remark);
map.put("messageIds", messageIds);
map.put("toConversations", toConversations);
// isMerge stays a boxed Boolean, not text, unlike the numeric flag in updateTop, which goes
// through String.valueOf.
map.put("isMerge", isMerge);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/forward", (Object)map, callback);
	}

	
	/**
。	 * 获取历史消息
	 *
。	 * @param callback
	 */
	public static void getAllHistory(ResponseCallback<JSONArray> callback){
		// The only method here that types its callback, expecting a fastjson JSONArray result.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getAllHistory", callback);
	}

	
	/**
。	 * 获取会话文件列表
	 *
。	 * @param conversationType
	 * @param toId
	 * @param type
	 * @param pageable
	 * @param callback
	 */
	public static void getFiles(String conversationType, String toId, Integer type, Pageable pageable, ResponseCallback callback){
		// ConcurrentHashMap rejects null keys and values, so a null conversationType or toId
		// throws NullPointerException before any request is made; a null pageable throws on
		// getUrlParam.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getFiles", new ConcurrentHashMap<String,Object>(){{put("conversationType", conversationType);
put("toId", toId);
// String.valueOf on an Integer gives its digits, so 3 becomes "3"; a null type becomes the text
// "null" rather than throwing.
put("type", String.valueOf(type));
// The pageable is flattened to its URL parameter string by getUrlParam.
put("pageable", pageable.getUrlParam());
}}, callback);
	}

	
	/**
。	 * 获取群公告
	 *
。	 * @param groupId
	 * @param callback
	 */
	public static void getGroupAnnouncements(String groupId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getGroupAnnouncements", new ConcurrentHashMap<String,Object>(){{put("groupId", groupId);
}}, callback);
	}

	
	/**
。	 * 获取群置顶公告
	 *
。	 * @param groupId
	 * @param callback
	 */
	public static void getGroupTopAnnouncements(String groupId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getGroupTopAnnouncements", new ConcurrentHashMap<String,Object>(){{put("groupId", groupId);
}}, callback);
	}

	
	/**
。	 * 获取历史消息
	 *
。	 * @param conversationType
	 * @param toId
	 * @param pageable
	 * @param callback
	 */
	public static void getHistoryMessages(String conversationType, String toId, Pageable pageable, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getHistoryMessages", new ConcurrentHashMap<String,Object>(){{put("conversationType", conversationType);
put("toId", toId);
// Here the Pageable object itself is the value, not its getUrlParam string, so its encoding is
// left to DdHttpClient; a null pageable throws.
put("pageable", pageable);
}}, callback);
	}

	
	/**
。	 * 初始化消息提醒关心的人
	 *
。	 * @param callback
	 */
	public static void getInitRemindMessages(ResponseCallback callback){
		// Uses the get overload without a parameter map.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getInitRemindMessages", callback);
	}

	
	/**
。	 * 根据消息id获取消息
	 *
。	 * @param messageId
	 * @param callback
	 */
	public static void getMessage(String messageId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getMessage", new ConcurrentHashMap<String,Object>(){{put("messageId", messageId);
}}, callback);
	}

	
	/**
。	 * 根据消息id获取所在页码
	 *
。	 * @param messageId
	 * @param pageSize
	 * @param callback
	 */
	public static void getMessagePageIndex(String messageId, Integer pageSize, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getMessagePageIndex", new ConcurrentHashMap<String,Object>(){{put("messageId", messageId);
// pageSize is sent as text: 20 becomes "20", and null becomes "null".
put("pageSize", String.valueOf(pageSize));
}}, callback);
	}

	
	/**
。	 * 获取个人配置列表
	 *
。	 * @param messageId
	 * @param callback
	 */
	public static void getMyConfigSet(String messageId, ResponseCallback callback){
		// Passes null for the parameter map instead of using the two-argument get.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getMyConfigSet", null, callback);
	}

	
	/**
。	 * 获取当前在线用户的设备信息
	 *
。	 * @param callback
	 */
	public static void getOnlineDevices(ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getOnlineDevices", callback);
	}

	
	/**
。	 * 获取在线人数
	 *
。	 * @param messageId
	 * @param callback
	 */
	public static void getOnlineUserCount(String messageId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getOnlineUserCount", null, callback);
	}

	
	/**
。	 * 根据房间号获取在线用户户id列表
	 *
。	 * @param roomId
	 * @param callback
	 */
	public static void getOnlineUserIdsByRoomId(String roomId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getOnlineUserIdsByRoomId", new ConcurrentHashMap<String,Object>(){{put("roomId", roomId);
}}, callback);
	}

	
	/**
。	 * 获取已读未读条数
	 *
。	 * @param conversationType
	 * @param toId
	 * @param callback
	 */
	public static void getReadStatus(String conversationType, String toId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getReadStatus", new ConcurrentHashMap<String,Object>(){{put("conversationType", conversationType);
put("toId", toId);
}}, callback);
	}

	
	/**
。	 * 查询回复消息列表
	 *
。	 * @param messageId
	 * @param callback
	 */
	public static void getReplyMessages(String messageId, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getReplyMessages", new ConcurrentHashMap<String,Object>(){{put("messageId", messageId);
}}, callback);
	}

	
	/**
。	 * 获取服务号历史消息
	 *
。	 * @param serviceId
	 * @param callback
	 */
	public static void getServiceId(String serviceId, ResponseCallback callback){
		// The serviceId argument travels under the key id.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getServiceId", new ConcurrentHashMap<String,Object>(){{put("id", serviceId);
}}, callback);
	}

	
	/**
。	 * 获取未读的消息提醒
	 *
。	 * @param callback
	 */
	public static void getUnReadRemindMessages(ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/getUnReadRemindMessages", callback);
	}

	
	/**
。	 * 标记已读
	 *
。	 * @param remindIds
	 * @param callback
	 */
	public static void remindHasRead(List<String> remindIds, ResponseCallback callback){
		// The whole id list is one body value; a null list throws, because ConcurrentHashMap
		// rejects null values.
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/updateRemindReadStatus", (Object)new ConcurrentHashMap<String,Object>(){{put("remindIds", remindIds);
}}, callback);
	}

	
	/**
。	 * 提醒-回复
	 *
。	 * @param data
	 * @param callback
	 */
	public static void remindReply(Map<String,Object> data, ResponseCallback callback){
		// The caller's map is sent as the body unchanged, so the caller chooses every key.
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/remindReply", (Object)data, callback);
	}

	
	/**
。	 * 撤回消息
	 *
。	 * @param messageId
	 * @param callback
	 */
	public static void retract(String messageId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("messageId", messageId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/retract", (Object)map, callback);
	}

	
	/**
。	 * 获取群聊文件
	 *
。	 * @param keyword
	 * @param pageable
	 * @param callback
	 */
	public static void searchFiles(String keyword, Pageable pageable, ResponseCallback callback){
		// keyword must be non-null, since ConcurrentHashMap rejects null values; an empty keyword
		// is sent as it is.
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/searchFiles", new ConcurrentHashMap<String,Object>(){{put("keyword", keyword);
put("pageable", pageable.getUrlParam());
}}, callback);
	}

	
	/**
。	 * 根据关键字搜索历史消息
	 *
。	 * @param keyword
	 * @param pageable
	 * @param callback
	 */
	public static void searchMessages(String keyword, Pageable pageable, ResponseCallback callback){
		DdHttpClient.get(DdHttpClient.getImServer() + "/api/chat/searchMessages", new ConcurrentHashMap<String,Object>(){{put("keyword", keyword);
put("pageable", pageable.getUrlParam());
}}, callback);
	}

	
	/**
。	 * 消息发送
	 *
。	 * @param chatBody
	 * @param callback
	 */
	public static void send(ChatBody chatBody, ResponseCallback callback){
		// The ChatBody goes out without a cast, so overload resolution uses its own type.
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/send", chatBody, callback);
	}

	
	/**
。	 * 停止消息提醒
	 *
。	 * @param remindId
	 * @param callback
	 */
	public static void setIgnoreRemind(String remindId, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("remindId", remindId);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/setIgnoreRemind", (Object)map, callback);
	}

	
	/**
。	 * 设置消息反应
	 *
。	 * @param chatBody
	 * @param callback
	 */
	public static void setReaction(ChatBody chatBody, ResponseCallback callback){
		// Same shape as send; only the endpoint differs.
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/setReaction", chatBody, callback);
	}

	
	/**
。	 * 系统发送消息
	 *
。	 * @param chatBody
	 * @param callback
	 */
	public static void systemSend(ChatBody chatBody, ResponseCallback callback){
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/systemSend", chatBody, callback);
	}

	
	/**
。	 * 修改消息内容
	 *
。	 * @param id
	 * @param content
	 * @param callback
	 */
	public static void updateContent(String id, String content, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("id", id);
map.put("content", content);
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/updateContent", (Object)map, callback);
	}

	
	/**
。	 * 更新消息置顶状态
	 *
。	 * @param id
	 * @param isTop
	 * @param callback
	 */
	public static void updateTop(String id, Integer isTop, ResponseCallback callback){
		Map<String,Object> map = new HashMap<>();
		map.put("id", id);
// isTop goes as text, so 1 is sent as "1"; a null isTop becomes "null".
map.put("isTop", String.valueOf(isTop));
		DdHttpClient.post(DdHttpClient.getImServer() + "/api/chat/updateTop", (Object)map, callback);
	}

	
}
