/*
 * Holds a knock target (address, port, password) and moves it through a Parcel. writeToParcel
 * writes ipv4, port and password in that order, and the Parcel constructor, called by CREATOR,
 * reads them back in the same order. The class has no setters, so the values are fixed once the
 * object is built.
 */
package com.zentafen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the SPA (single packet authorization) knock goes: the gateway's IPv4 address, port and
 * shared password. Parcelable, since SpaService gets it as an intent extra.
 */
public class SpaServerConfigBean implements Parcelable {

    private String ipv4;
    private int port;
    private String password;

    /**
     * Leaves port at 0 and both strings null.
     */
    public SpaServerConfigBean() {
    }

    public SpaServerConfigBean(String ipv4, int port, String password) {
        this.ipv4 = ipv4;
        this.port = port;
        this.password = password;
    }

    /**
     * The reads must mirror writeToParcel's order and types. The port is written with writeInt, so
     * reading it with readString, or reading it at any other point, would shift every later read.
     */
    protected SpaServerConfigBean(Parcel in) {
        ipv4 = in.readString();
        port = in.readInt();
        password = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ipv4);
        dest.writeInt(port);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpaServerConfigBean> CREATOR = new Creator<SpaServerConfigBean>() {
        @Override
        public SpaServerConfigBean createFromParcel(Parcel in) {
            return new SpaServerConfigBean(in);
        }

        @Override
        public SpaServerConfigBean[] newArray(int size) {
            return new SpaServerConfigBean[size];
        }
    };

    public String getIpv4() {
        return ipv4;
    }

    public int getPort() {
        return port;
    }

    public String getPassword() {
        return password;
    }
}
