/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * WdInlineShapeType: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class WdInlineShapeType implements Parcelable {

    private final int value;

    private WdInlineShapeType(int value) {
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

    public static final Creator<WdInlineShapeType> CREATOR = new Creator<WdInlineShapeType>() {
        @Override
        public WdInlineShapeType createFromParcel(Parcel source) {
            return new WdInlineShapeType(source.readInt());
        }

        @Override
        public WdInlineShapeType[] newArray(int size) {
            return new WdInlineShapeType[size];
        }
    };
}
