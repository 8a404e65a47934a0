/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdOriginalFormat: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdOriginalFormat implements Parcelable {

    private final int value;

    private WdOriginalFormat(int value) {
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

    public static final Creator<WdOriginalFormat> CREATOR = new Creator<WdOriginalFormat>() {
        @Override
        public WdOriginalFormat createFromParcel(Parcel source) {
            return new WdOriginalFormat(source.readInt());
        }

        @Override
        public WdOriginalFormat[] newArray(int size) {
            return new WdOriginalFormat[size];
        }
    };
}
