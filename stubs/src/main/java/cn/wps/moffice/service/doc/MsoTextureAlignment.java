/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * MsoTextureAlignment: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class MsoTextureAlignment implements Parcelable {

    private final int value;

    private MsoTextureAlignment(int value) {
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

    public static final Creator<MsoTextureAlignment> CREATOR = new Creator<MsoTextureAlignment>() {
        @Override
        public MsoTextureAlignment createFromParcel(Parcel source) {
            return new MsoTextureAlignment(source.readInt());
        }

        @Override
        public MsoTextureAlignment[] newArray(int size) {
            return new MsoTextureAlignment[size];
        }
    };
}
