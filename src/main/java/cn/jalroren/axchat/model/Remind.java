/*
 * Mutable reminder record with ids, creator and updater info, reaction details, read and delete
 * flags, a reply count, timestamps and a free-form content map, all exposed through getters and
 * setters without validation.
 */
package cn.jalroren.axchat.model;

import java.util.Date;
import java.util.Map;

/**
 * @description 提醒
 *
 */

public class Remind {

    /**
     * Primitive int, so it is 0 when never set, unlike the boxed Integer fields, which stay null.
     */
    private int againMinute;
    /**
     * Open-ended key-value payload; the setter stores the caller's map reference itself, so later
     * changes to that map show through getContent.
     */
    private Map<String, Object> content;
    /**
     * Date is mutable and stored by reference here, as are remindTime and updateTime, so altering
     * a returned Date alters this object's state.
     */
    private Date createTime;
    private String createUserId;
    private String createUserName;
    private String id;
    /**
     * isDelete, readStatus and replyCount are boxed Integers that may be null; compare them with
     * equals or check for null before unboxing.
     */
    private Integer isDelete;
    private String reactionId;
    private String reactionTitle;
    private String reactionType;
    private Integer readStatus;
    private Date remindTime;
    private String remindType;
    private Integer replyCount;
    private Date updateTime;
    private String updateUserId;

    public int getAgainMinute() {
        return againMinute;
    }

    public void setAgainMinute(int againMinute) {
        this.againMinute = againMinute;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw boxed flag; this class gives no meaning to particular values.
     */
    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public String getReactionId() {
        return reactionId;
    }

    public void setReactionId(String reactionId) {
        this.reactionId = reactionId;
    }

    public String getReactionTitle() {
        return reactionTitle;
    }

    public void setReactionTitle(String reactionTitle) {
        this.reactionTitle = reactionTitle;
    }

    public String getReactionType() {
        return reactionType;
    }

    public void setReactionType(String reactionType) {
        this.reactionType = reactionType;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Date getRemindTime() {
        return remindTime;
    }

    /**
     * Nothing checks the order of this time against createTime or updateTime.
     */
    public void setRemindTime(Date remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindType() {
        return remindType;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }
}
