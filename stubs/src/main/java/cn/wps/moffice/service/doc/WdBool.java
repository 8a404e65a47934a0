/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdBool: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdBool implements Parcelable {

    private final int value;

    private WdBool(int value) {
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

    public static final Creator<WdBool> CREATOR = new Creator<WdBool>() {
        @Override
        public WdBool createFromParcel(Parcel source) {
            return new WdBool(source.readInt());
        }

        @Override
        public WdBool[] newArray(int size) {
            return new WdBool[size];
        }
    };
}
