/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdRelativeHorizontalPosition: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdRelativeHorizontalPosition implements Parcelable {

    private final int value;

    private WdRelativeHorizontalPosition(int value) {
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

    public static final Creator<WdRelativeHorizontalPosition> CREATOR = new Creator<WdRelativeHorizontalPosition>() {
        @Override
        public WdRelativeHorizontalPosition createFromParcel(Parcel source) {
            return new WdRelativeHorizontalPosition(source.readInt());
        }

        @Override
        public WdRelativeHorizontalPosition[] newArray(int size) {
            return new WdRelativeHorizontalPosition[size];
        }
    };
}
