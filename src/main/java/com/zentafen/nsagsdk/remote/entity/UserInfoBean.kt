/*
 * Holds a user's profile as mutable properties with defaults. These are the name fields, contact
 * and ID details, login method, password flag, current group, and WeChat and DingTalk display,
 * account, bind and app ID fields. It is Parcelable: writeToParcel and CREATOR.createFromParcel
 * serialize every field by position, so their orders must match exactly. Booleans travel as ints,
 * not as strings.
 */
package com.zentafen.nsagsdk.remote.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 文 件 名: UserInfoBean
 * 描     述: 用户信息实体
 */
data class UserInfoBean(
    /**
     * 姓名
     */
    var fullName: String? = null,
    /**
     * 帐号
     */
    var name: String? = null,
    /**
     * 邮箱
     */
    var email: String? = null,
    /**
     * 证件号
     */
    var idCardNo: String? = null,
    /**
     * 手机号
     */
    var mobilePhone: String? = null,
    /**
     * 认证方式
     */
    var loginMethod: String? = null,
    /**
     * 是否设置密码
     */
    var hasPassword: Boolean = false,
    /**
     * 当前小组信息
     */
    var groupInfo: String? = null,
    var showWeChat: Boolean = false,
    var weChatAccount: String? = null,
    var weChatAccountBind: Boolean = false,
    var weChatAppId: String? = null,
    var showDingTalk: Boolean = false,
    var dingTalkAccount: String? = null,
    var dingTalkAccountBind: Boolean = false,
    var dingTalkAppId: String? = null,
) : Parcelable {

    override fun toString(): String {
        return "UserInfoBean(fullName=$fullName, name=$name, email=$email, idCardNo=$idCardNo, mobilePhone=$mobilePhone, loginMethod=$loginMethod, hasPassword=$hasPassword, groupInfo=$groupInfo, showWeChat=$showWeChat, weChatAccount=$weChatAccount, weChatAccountBind=$weChatAccountBind, weChatAppId=$weChatAppId, showDingTalk=$showDingTalk, dingTalkAccount=$dingTalkAccount, dingTalkAccountBind=$dingTalkAccountBind, dingTalkAppId=$dingTalkAppId)"
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object that needs
     * flagging.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fullName)
        dest.writeString(name)
        dest.writeString(email)
        dest.writeString(idCardNo)
        dest.writeString(mobilePhone)
        dest.writeString(loginMethod)
        // Each Boolean is written as the int 1 or 0 and read back with != 0. For example,
        // hasPassword = true writes 1, and 1 != 0 restores true. Any nonzero int read here would
        // also become true.
        dest.writeInt(if (hasPassword) 1 else 0)
        dest.writeString(groupInfo)
        dest.writeInt(if (showWeChat) 1 else 0)
        dest.writeString(weChatAccount)
        dest.writeInt(if (weChatAccountBind) 1 else 0)
        dest.writeString(weChatAppId)
        dest.writeInt(if (showDingTalk) 1 else 0)
        dest.writeString(dingTalkAccount)
        dest.writeInt(if (dingTalkAccountBind) 1 else 0)
        dest.writeString(dingTalkAppId)
    }

    companion object CREATOR : Parcelable.Creator<UserInfoBean> {
        /**
         * Reads must follow the write order exactly: six strings, then int and string pairs from
         * hasPassword through dingTalkAppId. Each constructor argument is positional, so it lines
         * up with one write. If one read were removed or moved, every later field would take its
         * neighbour's value, or an int would be read where a string was written.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill with
         * instances from createFromParcel.
         */
        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }

}
