/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdEmphasisMark: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdEmphasisMark implements Parcelable {

    private final int value;

    private WdEmphasisMark(int value) {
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

    public static final Creator<WdEmphasisMark> CREATOR = new Creator<WdEmphasisMark>() {
        @Override
        public WdEmphasisMark createFromParcel(Parcel source) {
            return new WdEmphasisMark(source.readInt());
        }

        @Override
        public WdEmphasisMark[] newArray(int size) {
            return new WdEmphasisMark[size];
        }
    };
}
