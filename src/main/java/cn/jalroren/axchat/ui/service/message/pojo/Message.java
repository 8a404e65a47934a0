/*
 * Entity for the "message" table, mapped by xUtils column annotations and also serialized with
 * fastjson. The cid property is stored in the column named "path". Content and reactions are held
 * as JSON text, which MessageDao parses when it builds history maps. Status starts at 0, meaning
 * sending, and MessageDao.updateId sets it to 1. sendTime is written to JSON in the yyyy-MM-dd
 * HH:mm:ss format, and that format also shapes the maps MessageDao returns. parse() builds an
 * entity from a ChatBody and fills contentType from the body's content map.
 */
package cn.jalroren.axchat.ui.service.message.pojo;

import cn.jalroren.axchat.base.entity.BaseEntity;
import cn.jalroren.axchat.im.model.ChatBody;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 消息表
 */
@Table(name = "message")
public class Message extends BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 消息通道
	 */
	@Column(name = "path")
	private String cid;
	/**
	 * 消息内容（根据消息类型采用不同的格式）
	 */
	@Column(name = "content")
	private String content;

	/**
	 * 消息类型
	 */
	@Column(name = "contentType")
	private String contentType;
	/**
	 * 会话类型
	 */
	@Column(name = "conversationType")
	private String conversationType;

	/**
	 * 消息发送者用户id
	 */
	@Column(name = "fromId")
	private String fromId;
	/**
	 * 消息发送者用户姓名
	 */
	@Column(name = "fromName")
	private String fromName;
	/**
	 * 阅后即焚
	 */
	@Column(name = "isBurnAfterReading")
	private Integer isBurnAfterReading;
	/**
	 * 是否已读
	 */
	@Column(name = "isRead")
	private Integer isRead;
	/**
	 * Raw JSON text; MessageDao.castMap parses it into a structured value for history results.
	 */
	@Column(name = "reactions")
	private String reactions;
	/**
	 * 回复的消息id
	 */
	@Column(name = "replyId")
	private String replyId;

	/**
	 * 消息接收群的房间号（或群聊会话号）
	 */
	@Column(name = "roomId")
	private String roomId;
	/**
	 * 消息发送时间
	 */
	@Column(name = "sendTime")
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	private Date sendTime;

	/**
	 * 消息是否成功1，发送中：0
	 */
	@Column(name = "status")
	private Integer status = 0;
	@Column(name = "textContent")
	private String textContent;

	/**
	 * 消息接收者用户id
	 */
	@Column(name = "toId")
	private String toId;

	/**
	 * 消息接收者用户姓名
	 */
	@Column(name = "toName")
	private String toName;

	/**
	 * 单聊消息接受的用户id
	 */
	@Column(name = "toUserId")
	private String toUserId;
	/**
	 * 是否置顶
	 */
	@Column(name = "top")
	private Integer top;
	/**
	 * 消息类型
	 */
	@Column(name = "type")
	private String type;



	/**
	 * Serializes the ChatBody to JSON and reads it back as a Message, so only properties whose
	 * names match between the two types are copied; others keep their defaults, such as status 0.
	 */
	public static Message parse(ChatBody cmd) {
		Message t = JSON.parseObject(JSON.toJSONString(cmd), Message.class);
		// contentType is overwritten only when the content map exists and holds a non-null "type".
		// The value is cast to String, so it must already be a string.
		if (cmd.getContent() != null && cmd.getContent().get("type") != null) {
			t.setContentType((String) cmd.getContent().get("type"));
		}
		return t;
	}



	public String getCid() {
		return cid;
	}

	public String getContent() {
		return content;
	}

	public String getContentType() {
		return contentType;
	}

	public String getConversationType() {
		return conversationType;
	}

	public String getFromId() {
		return fromId;
	}

	public String getFromName() {
		return fromName;
	}

	public Integer getIsBurnAfterReading() {
		return isBurnAfterReading;
	}

	public Integer getIsRead() {
		return isRead;
	}


	public String getReactions() {
		return reactions;
	}



	public String getReplyId() {
		return replyId;
	}



	public String getRoomId() {
		return roomId;
	}



	public Date getSendTime() {
		return sendTime;
	}



	public Integer getStatus() {
		return status;
	}



	public String getTextContent() {
		return textContent;
	}



	public String getToId() {
		return toId;
	}



	public String getToName() {
		return toName;
	}



	public String getToUserId() {
		return toUserId;
	}



	public Integer getTop() {
		return top;
	}

	public String getType() {
		return type;
	}



	public void setCid(String cid) {
		this.cid = cid;
	}



	/**
	 * Expects JSON text, because castMap parses this value when building history maps.
	 */
	public void setContent(String content) {
		this.content = content;
	}



	public void setContentType(String contentType) {
		this.contentType = contentType;
	}



	public void setConversationType(String conversationType) {
		this.conversationType = conversationType;
	}



	public void setFromId(String fromId) {
		this.fromId = fromId;
	}



	public void setFromName(String fromName) {
		this.fromName = fromName;
	}



	public void setIsBurnAfterReading(Integer isBurnAfterReading) {
		this.isBurnAfterReading = isBurnAfterReading;
	}



	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}



	public void setReactions(String reactions) {
		this.reactions = reactions;
	}



	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}



	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}



	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}



	/**
	 * 0 marks a message still sending; MessageDao.updateId writes 1 directly in SQL rather than
	 * through this setter.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}



	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}



	public void setToId(String toId) {
		this.toId = toId;
	}



	public void setToName(String toName) {
		this.toName = toName;
	}



	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}



	public void setTop(Integer top) {
		this.top = top;
	}



	public void setType(String type) {
		this.type = type;
	}
}
