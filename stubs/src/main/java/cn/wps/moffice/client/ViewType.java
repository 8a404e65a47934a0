/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * ViewType: a view (menu entry, button) of the office app that the agent may disable or hide. Values are numbered 0..n-1 (fromValue and the Parcelable form use that
 * number). The constant names are the stand-in's own: the app loops over all values and never
 * names one.
 */
package cn.wps.moffice.client;

import android.os.Parcel;
import android.os.Parcelable;

public enum ViewType implements Parcelable {
    VT_FILE_SAVE,
    VT_FILE_SAVEAS,
    VT_FILE_PRINT,
    VT_FILE_SHARE,
    VT_FILE_OPEN,
    VT_EDIT_REVISION,
    VT_MENU_TOOLS;

    /** The constant whose ordinal is value, or null. */
    public static ViewType fromValue(int value) {
        ViewType[] all = values();
        return value >= 0 && value < all.length ? all[value] : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViewType> CREATOR = new Creator<ViewType>() {
        @Override
        public ViewType createFromParcel(Parcel source) {
            return fromValue(source.readInt());
        }

        @Override
        public ViewType[] newArray(int size) {
            return new ViewType[size];
        }
    };
}
