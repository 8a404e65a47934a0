/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * ConditionCode: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionCode implements Parcelable {

    private final int value;

    private ConditionCode(int value) {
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

    public static final Creator<ConditionCode> CREATOR = new Creator<ConditionCode>() {
        @Override
        public ConditionCode createFromParcel(Parcel source) {
            return new ConditionCode(source.readInt());
        }

        @Override
        public ConditionCode[] newArray(int size) {
            return new ConditionCode[size];
        }
    };
}
