/*
 * Carries the result of one step of an activation flow, and can be passed between Android
 * components as a Parcelable. It holds whether the step may be skipped, an error message, a list
 * of user-info field items, the label of the next node, session and user ids, a last-node flag and
 * an encryption type. The Parcel constructor and writeToParcel must read and write the same fields
 * in the same order. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.zentafen.kzt.ssologin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Description: 激活下一个process 实体类
 */
public class ActivationNextProcessBean implements Parcelable {
    /**
     * 身份标识，为 1 时可跳过；为 null 时不可跳过
     */
    private Integer identityFlag;

    /**
     * 异常信息
     */
    private String exceptionMessage;

    /**
     *  数据传输对象列表
     */
    private List<UserInfoFieldDtoBean> userInfoFieldDtoList;

    /**
     * 下一个节点的标识
     */
    private String  nextLabel;

    private String sessionId;

    private boolean isLastNode;

    private String userId;

    private String encryptType;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later field. identityFlag comes first as a presence byte: 0 means null, and any
     * other value means an int follows.
     */
    public ActivationNextProcessBean(Parcel in) {
        if (in.readByte() == 0) {
            identityFlag = null;
        } else {
            identityFlag = in.readInt();
        }
        exceptionMessage = in.readString();
        // Each element is rebuilt through UserInfoFieldDtoBean.CREATOR. This matches the
        // writeTypedList call on the write side.
        userInfoFieldDtoList = in.createTypedArrayList(UserInfoFieldDtoBean.CREATOR);
        nextLabel = in.readString();
        sessionId = in.readString();
        // The boolean travels as a byte, and any nonzero value reads back as true.
        isLastNode = in.readByte() != 0;
        userId = in.readString();
        encryptType = in.readString();
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Integer getIdentityFlag() {
        return identityFlag;
    }

    /**
     * Returns true only when identityFlag is non-null and equal to 1. The null test runs first so
     * that unboxing in the comparison cannot throw. For example, 1 gives true, while 0 or null
     * gives false.
     */
    public boolean isCanSkip(){
        if (identityFlag!=null&&identityFlag==1) {
            return true;
        }
        return false;
    }

    public String getNextLabel() {
        return nextLabel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public List<UserInfoFieldDtoBean> getUserInfoFieldDtoList() {
        return userInfoFieldDtoList;
    }

    public boolean isLastNode(){
        return isLastNode;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setIdentityFlag(Integer identityFlag) {
        this.identityFlag = identityFlag;
    }

    public void setLastNode(boolean lastNode) {
        isLastNode = lastNode;
    }

    public void setNextLabel(String nextLabel) {
        this.nextLabel = nextLabel;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInfoFieldDtoList(List<UserInfoFieldDtoBean> userInfoFieldDtoList) {
        this.userInfoFieldDtoList = userInfoFieldDtoList;
    }

    @Override
    public String toString() {
        return "ActivationNextProcessBean{" +
                "identityFlag=" + identityFlag +
                ", exceptionMessage='" + exceptionMessage + '\'' +
                ", userInfoFieldDtoList=" + userInfoFieldDtoList +
                ", nextLabel='" + nextLabel + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", isLastNode=" + isLastNode +
                ", userId='" + userId + '\'' +
                ", encryptType='" + encryptType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a lone 0 for null, or a 1 followed by the int. This lets the constructor tell a
        // null flag apart from any stored value, including 0.
        if (identityFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(identityFlag);
        }
        dest.writeString(exceptionMessage);
        dest.writeTypedList(userInfoFieldDtoList);
        dest.writeString(nextLabel);
        dest.writeString(sessionId);
        // Encodes true as 1 and false as 0, matching the nonzero check on read.
        dest.writeByte((byte) (isLastNode ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(encryptType);
    }

    /**
     * Android calls this to recreate the bean from a Parcel and to allocate typed arrays of it.
     */
    public static final Creator<ActivationNextProcessBean> CREATOR = new Creator<ActivationNextProcessBean>() {
        @Override
        public ActivationNextProcessBean createFromParcel(Parcel in) {
            return new ActivationNextProcessBean(in);
        }

        @Override
        public ActivationNextProcessBean[] newArray(int size) {
            return new ActivationNextProcessBean[size];
        }
    };
}
