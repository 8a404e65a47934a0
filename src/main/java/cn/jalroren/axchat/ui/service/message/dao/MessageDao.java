/*
 * Reads and writes chat messages in the local "message" table through one lazily created shared
 * instance. Every method first checks the inherited db and returns nothing, null or 0 when it is
 * absent. Database errors are printed and swallowed, so callers see the same empty result as when
 * db is missing. History reads turn each Message into a map whose content and reactions are parsed
 * from their stored JSON text.
 */
package cn.jalroren.axchat.ui.service.message.dao;

import cn.jalroren.axchat.ui.service.message.pojo.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import torrirex.BaseDao;

import java.util.List;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class MessageDao extends BaseDao<Message> {

	private MessageDao() {
		super(null);
	}

	private Map<String, Object> castMap(Message message) {
		JSONObject vm = JSON.parseObject(JSON.toJSONString(message));
		// content and reactions are kept as JSON strings in the entity, so they are parsed here to
		// appear as nested values instead of quoted text in the returned map.
		vm.put("content", JSON.parse(message.getContent()));
		vm.put("reactions", JSON.parse(message.getReactions()));
		return vm;
	}

	public void clearRecord(String toId, String conversationType) {
		if (db == null) {
			return;
		}
		try {
			SqlInfo sqlInfo = new SqlInfo(
					"delete from message where conversationType = ? and (toId = ? or fromId = ?)");
			// The same toId value is bound to both toId and fromId, so messages sent to that id
			// and messages sent from it are deleted alike.
			sqlInfo.addBindArg(new KeyValue("conversationType", conversationType));
			sqlInfo.addBindArg(new KeyValue("toId", toId));
			sqlInfo.addBindArg(new KeyValue("fromId", toId));
			db.executeUpdateDelete(sqlInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除消息
	 */
	public void deleteMessages(List<String> messageIds) {
		if (db == null) {
			return;
		}
		if (messageIds == null) {
			return;
		}
		// One placeholder per id, joined by commas; for example, three ids give "?,?,?", and each
		// id is then bound in list order.
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < messageIds.size(); i++) {
			s.append("?");
			if (i < messageIds.size() - 1) {
				s.append(",");
			}
		}
		try {
			SqlInfo sqlInfo = new SqlInfo("delete from message where id in (" + s + ")");
			for (String messageId : messageIds) {
				sqlInfo.addBindArg(new KeyValue("id", messageId));
			}
			db.executeUpdateDelete(sqlInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public DbManager getDbManager() {
		return db;
	}

	/**
	 * @param toId          会话id
	 * @param conversationType  会话类型
	 * @return 历史消息
	 */
	public List<Map<String, Object>> getHistoryMessages(String toId, String conversationType) {
    	if (db == null) {
			return null;
		}
		List<Message> list = null;
		try {
			// Returns at most 15 rows from offset 0, ordered by sendTime with the descending flag
			// set, so the latest messages come first.
			list = db.selector(getTClass()).where(WhereBuilder.b("toId", "=", toId).or("fromId", "=", toId))
					.and("conversationType", "=", conversationType).orderBy("sendTime", true).limit(15).offset(0)
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (list != null) {
			return StreamSupport.stream(list).map(message -> castMap(message)).collect(Collectors.toList());
		}
		return null;
	}

	public int updateId(String id, String newId) {
		if (db == null) {
			return 0;
		}
		try {
			// Replaces a message's id and marks status 1, which Message documents as successfully
			// sent. It returns the affected row count, or 0 when db is absent or the update fails.
			SqlInfo sqlInfo = new SqlInfo("update message set id = ?,status = 1 where id = ?");
			sqlInfo.addBindArg(new KeyValue("newId", newId));
			sqlInfo.addBindArg(new KeyValue("id", id));
			return db.executeUpdateDelete(sqlInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return 0;
	}

	private static MessageDao messageDao;

	/**
	 * Created on first call under a class lock; later calls return the same instance.
	 */
	public static MessageDao getInstance() {
		if (messageDao == null) {
			synchronized (MessageDao.class) {
				if (messageDao == null) {
					messageDao= new MessageDao();
				}
			}
		}
		return messageDao;
	}
	
}
