/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdLigatures: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdLigatures implements Parcelable {

    private final int value;

    private WdLigatures(int value) {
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

    public static final Creator<WdLigatures> CREATOR = new Creator<WdLigatures>() {
        @Override
        public WdLigatures createFromParcel(Parcel source) {
            return new WdLigatures(source.readInt());
        }

        @Override
        public WdLigatures[] newArray(int size) {
            return new WdLigatures[size];
        }
    };
}
