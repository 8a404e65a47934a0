/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdRelativeVerticalSize: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdRelativeVerticalSize implements Parcelable {

    private final int value;

    private WdRelativeVerticalSize(int value) {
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

    public static final Creator<WdRelativeVerticalSize> CREATOR = new Creator<WdRelativeVerticalSize>() {
        @Override
        public WdRelativeVerticalSize createFromParcel(Parcel source) {
            return new WdRelativeVerticalSize(source.readInt());
        }

        @Override
        public WdRelativeVerticalSize[] newArray(int size) {
            return new WdRelativeVerticalSize[size];
        }
    };
}
