/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * XlChartType: an enumerated value that the document service passes over Binder. The app only relays
 * it, so the stand-in keeps just its number and its Parcelable form (one int).
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class XlChartType implements Parcelable {

    private final int value;

    private XlChartType(int value) {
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

    public static final Creator<XlChartType> CREATOR = new Creator<XlChartType>() {
        @Override
        public XlChartType createFromParcel(Parcel source) {
            return new XlChartType(source.readInt());
        }

        @Override
        public XlChartType[] newArray(int size) {
            return new XlChartType[size];
        }
    };
}
