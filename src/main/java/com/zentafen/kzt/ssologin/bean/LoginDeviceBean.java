/*
 * Carries one device record between components as a Parcelable; apart from currentDevice, fields
 * are set only from a parcel. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.zentafen.kzt.ssologin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device a user has signed on from (SsoApiService.queryDeviceList).
 */
public class LoginDeviceBean implements Parcelable {

    private String id;
    private String deviceId;
    private String deviceName;
    private String deviceType;
    private long lastLoginTime;
    private boolean currentDevice;

    public LoginDeviceBean() {
    }

    /**
     * The read order must match writeToParcel: four strings, a long, then a byte; moving one line
     * shifts every field read after it.
     */
    protected LoginDeviceBean(Parcel in) {
        id = in.readString();
        deviceId = in.readString();
        deviceName = in.readString();
        deviceType = in.readString();
        lastLoginTime = in.readLong();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        currentDevice = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        dest.writeLong(lastLoginTime);
        dest.writeByte((byte) (currentDevice ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a parcel.
     */
    public static final Creator<LoginDeviceBean> CREATOR = new Creator<LoginDeviceBean>() {
        @Override
        public LoginDeviceBean createFromParcel(Parcel in) {
            return new LoginDeviceBean(in);
        }

        @Override
        public LoginDeviceBean[] newArray(int size) {
            return new LoginDeviceBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public boolean isCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(boolean currentDevice) {
        this.currentDevice = currentDevice;
    }
}
