/*
 * Carries one activation field between Android components as a Parcelable. writeToParcel writes
 * code, name and value, and the Parcel constructor reads them back in that same order; CREATOR
 * calls that constructor when a Parcel is unpacked. Of the three fields, only the value can be
 * changed after the object is built.
 */
package com.zentafen.kzt.ssologin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user information field of an activation step (ActivationNextProcessBean's
 * userInfoFieldDtoList): its code ("mobile", "email", ...), its shown name and the value the
 * user filled in.
 */
public class UserInfoFieldDtoBean implements Parcelable {

    private String fieldCode;
    private String fieldName;
    private String fieldValue;

    /**
     * Leaves all three fields null; writeString accepts null and readString returns null, so an
     * empty bean round-trips unchanged.
     */
    public UserInfoFieldDtoBean() {
    }

    /**
     * The read order must match writeToParcel exactly. All three fields are strings, so swapping
     * two reads would put, for example, the name into fieldCode without any error.
     */
    protected UserInfoFieldDtoBean(Parcel in) {
        fieldCode = in.readString();
        fieldName = in.readString();
        fieldValue = in.readString();
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    /**
     * This is how the user's input is stored back into the field before the bean is parcelled on.
     */
    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldCode);
        dest.writeString(fieldName);
        dest.writeString(fieldValue);
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags apply.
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
