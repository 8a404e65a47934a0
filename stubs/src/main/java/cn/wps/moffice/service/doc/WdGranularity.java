/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdGranularity: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdGranularity implements Parcelable {

    private final int value;

    private WdGranularity(int value) {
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

    public static final Creator<WdGranularity> CREATOR = new Creator<WdGranularity>() {
        @Override
        public WdGranularity createFromParcel(Parcel source) {
            return new WdGranularity(source.readInt());
        }

        @Override
        public WdGranularity[] newArray(int size) {
            return new WdGranularity[size];
        }
    };
}
