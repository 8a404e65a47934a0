/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * ActionType: an action in the office app that the agent may allow or forbid. Values are numbered 0..n-1 (fromValue and the Parcelable form use that
 * number). The constant names are the stand-in's own: the app loops over all values and never
 * names one.
 */
package cn.wps.moffice.client;

import android.os.Parcel;
import android.os.Parcelable;

public enum ActionType implements Parcelable {
    AT_SAVE,
    AT_SAVEAS,
    AT_COPY,
    AT_CUT,
    AT_PASTE,
    AT_PRINT,
    AT_SHARE,
    AT_SEND_MAIL,
    AT_EXPORT_AS_PDF,
    AT_EDIT_REVISION;

    /** The constant whose ordinal is value, or null. */
    public static ActionType fromValue(int value) {
        ActionType[] all = values();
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

    public static final Creator<ActionType> CREATOR = new Creator<ActionType>() {
        @Override
        public ActionType createFromParcel(Parcel source) {
            return fromValue(source.readInt());
        }

        @Override
        public ActionType[] newArray(int size) {
            return new ActionType[size];
        }
    };
}
