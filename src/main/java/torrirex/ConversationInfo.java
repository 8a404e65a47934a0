/*
 * Holds one conversation as a plain bean in which every field is boxed or an object, so null
 * stands for a value the server or caller did not give. Screens fill it through the setters,
 * through set() for extras, or from a message with chatBodyTo(). It is Serializable so it can
 * travel whole between components, and only the cached avatar bitmap is left out of that.
 */
package torrirex;

import cn.jalroren.axchat.im.model.ChatBody;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A conversation as the IM server sends it and as the screens pass it around: who it is with
 * (toId/toName/toAvatar), its kind ("PRIVATE", "GROUP", "WEBVIEW_SINGLE", ...), its flags and its
 * last message. ext carries extra values such as a user's online status or a message id.
 */
public class ConversationInfo implements Serializable {

    private String conversationType;
    private String toId;
    private String toName;
    private String toAvatar;
    private Integer secretLevel;
    private String secretLevelName;
    private Integer isTop;
    private Integer isNotDisturb;
    private Integer isDeleted;
    private Long unreadCount;
    private ChatBody lastMessage;
    private String roughDraft;
    private Integer disableChat;
    private Integer isEnableDisablePrivateChat;
    private Integer isEnableDisableForward;
    /**
     * Starts as an empty map, and setExt replaces null with a new one, so set() and getExt() can
     * always rely on a non-null map.
     */
    private Map<String, Object> ext = new HashMap<>();
    private String departmentName;
    /**
     * lastUpdateTime is a Date while lastReadTime is a Long, so the two cannot be compared without
     * a conversion.
     */
    private Date lastUpdateTime;
    private Long lastReadTime;
    private List<Object> tags;
    /** The avatar drawn for this conversation, kept in memory only. */
    private transient Bitmap toAvatarBitmap;

    public String getConversationType() { return conversationType; }
    public void setConversationType(String conversationType) { this.conversationType = conversationType; }
    public String getToId() { return toId; }
    public void setToId(String toId) { this.toId = toId; }
    public String getToName() { return toName; }
    public void setToName(String toName) { this.toName = toName; }
    public String getToAvatar() { return toAvatar; }
    public void setToAvatar(String toAvatar) { this.toAvatar = toAvatar; }
    public Integer getSecretLevel() { return secretLevel; }
    public void setSecretLevel(Integer secretLevel) { this.secretLevel = secretLevel; }
    public String getSecretLevelName() { return secretLevelName; }
    public void setSecretLevelName(String secretLevelName) { this.secretLevelName = secretLevelName; }
    public Integer getIsTop() { return isTop; }
    public void setIsTop(Integer isTop) { this.isTop = isTop; }
    public Integer getIsNotDisturb() { return isNotDisturb; }
    public void setIsNotDisturb(Integer isNotDisturb) { this.isNotDisturb = isNotDisturb; }
    public Integer getIsDeleted() { return isDeleted; }
    public void setIsDeleted(Integer isDeleted) { this.isDeleted = isDeleted; }
    public Long getUnreadCount() { return unreadCount; }
    public void setUnreadCount(Long unreadCount) { this.unreadCount = unreadCount; }
    public ChatBody getLastMessage() { return lastMessage; }
    public void setLastMessage(ChatBody lastMessage) { this.lastMessage = lastMessage; }
    public String getRoughDraft() { return roughDraft; }
    public void setRoughDraft(String roughDraft) { this.roughDraft = roughDraft; }
    public Integer getDisableChat() { return disableChat; }
    public void setDisableChat(Integer disableChat) { this.disableChat = disableChat; }
    public Integer getIsEnableDisablePrivateChat() { return isEnableDisablePrivateChat; }
    public void setIsEnableDisablePrivateChat(Integer v) { this.isEnableDisablePrivateChat = v; }
    public Integer getIsEnableDisableForward() { return isEnableDisableForward; }
    public void setIsEnableDisableForward(Integer v) { this.isEnableDisableForward = v; }
    /**
     * Returns the live map, not a copy, so a caller's put lands in this object.
     */
    public Map<String, Object> getExt() { return ext; }
    /** Puts one extra value into ext (an online status, an action, ...). */
    public void set(String key, Object value) { ext.put(key, value); }
    /**
     * A non-null argument is kept as that same map, so later set() calls also write into the
     * caller's map.
     */
    public void setExt(Map<String, Object> ext) { this.ext = ext == null ? new HashMap<>() : ext; }
    public String getDepartmentName() { return departmentName; }
    public void setDepartmentName(String departmentName) { this.departmentName = departmentName; }
    public Date getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(Date lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public Long getLastReadTime() { return lastReadTime; }
    public void setLastReadTime(Long lastReadTime) { this.lastReadTime = lastReadTime; }
    public List<Object> getTags() { return tags; }
    public void setTags(List<Object> tags) { this.tags = tags; }

    /**
     * The conversation a message of one's own belongs to: its type, toId, toName and secret level,
     * with the message as the last one. Null for a null message.
     */
    public static ConversationInfo chatBodyTo(ChatBody body) {
        if (body == null) return null;
        // Only the type, toId, toName, secret level, last message and time are filled, while the
        // unread count, flags and ext keep their defaults. toId is taken from the message as it
        // is, which is the peer when the message is one's own. For example, a GROUP message to
        // group g1 gives a GROUP conversation with toId g1 and a lastUpdateTime equal to the
        // message's sendTime, which may be null.
        ConversationInfo c = new ConversationInfo();
        c.setConversationType(body.getConversationType());
        c.setToId(body.getToId());
        c.setToName(body.getToName());
        c.setSecretLevel(body.getSecretLevel());
        c.setLastMessage(body);
        c.setLastUpdateTime(body.getSendTime());
        return c;
    }

    /**
     * The field is transient, so a copy made through Java serialization comes back with a null
     * bitmap and the avatar has to be drawn again.
     */
    public Bitmap getToAvatarBitmap() { return toAvatarBitmap; }
    public void setToAvatarBitmap(Bitmap toAvatarBitmap) { this.toAvatarBitmap = toAvatarBitmap; }
}
