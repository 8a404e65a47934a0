package com.zentafen.kzt.ssologin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user information field of an activation step (ActivationNextProcessBean's
 * userInfoFieldDtoList). Callers only carry the list, so the field holds no values of its own.
 */
public class UserInfoFieldDtoBean implements Parcelable {

    public UserInfoFieldDtoBean() {
    }

    protected UserInfoFieldDtoBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfoFieldDtoBean> CREATOR = new Creator<UserInfoFieldDtoBean>() {
        @Override
        public UserInfoFieldDtoBean createFromParcel(Parcel in) {
            return new UserInfoFieldDtoBean(in);
        }

        @Override
        public UserInfoFieldDtoBean[] newArray(int size) {
            return new UserInfoFieldDtoBean[size];
        }
    };
}
