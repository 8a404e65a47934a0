/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * MsoTextOrientation: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class MsoTextOrientation implements Parcelable {

    private final int value;

    private MsoTextOrientation(int value) {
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

    public static final Creator<MsoTextOrientation> CREATOR = new Creator<MsoTextOrientation>() {
        @Override
        public MsoTextOrientation createFromParcel(Parcel source) {
            return new MsoTextOrientation(source.readInt());
        }

        @Override
        public MsoTextOrientation[] newArray(int size) {
            return new MsoTextOrientation[size];
        }
    };
}
