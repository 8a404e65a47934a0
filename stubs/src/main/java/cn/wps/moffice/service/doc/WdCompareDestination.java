/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdCompareDestination: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdCompareDestination implements Parcelable {

    private final int value;

    private WdCompareDestination(int value) {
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

    public static final Creator<WdCompareDestination> CREATOR = new Creator<WdCompareDestination>() {
        @Override
        public WdCompareDestination createFromParcel(Parcel source) {
            return new WdCompareDestination(source.readInt());
        }

        @Override
        public WdCompareDestination[] newArray(int size) {
            return new WdCompareDestination[size];
        }
    };
}
