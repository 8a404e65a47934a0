/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdHelpType: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdHelpType implements Parcelable {

    private final int value;

    private WdHelpType(int value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WdHelpType> CREATOR = new Creator<WdHelpType>() {
        @Override
        public WdHelpType createFromParcel(Parcel source) {
            return new WdHelpType(source.readInt());
        }

        @Override
        public WdHelpType[] newArray(int size) {
            return new WdHelpType[size];
        }
    };
}
