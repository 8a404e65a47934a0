/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * Variant: the loosely typed argument/result of the document service (as in Office automation),
 * relayed over Binder; its Parcelable form is its one value written with Parcel.writeValue.
 */
package cn.wps.moffice.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class Variant implements Parcelable {

    private final Object value;

    private Variant(Object value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Variant> CREATOR = new Creator<Variant>() {
        @Override
        public Variant createFromParcel(Parcel source) {
            return new Variant(source.readValue(Variant.class.getClassLoader()));
        }

        @Override
        public Variant[] newArray(int size) {
            return new Variant[size];
        }
    };
}
