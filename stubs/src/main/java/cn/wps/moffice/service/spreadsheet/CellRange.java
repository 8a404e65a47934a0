/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * CellRange: a range of spreadsheet cells, relayed over Binder; its Parcelable form is the range
 * reference as one string (such as "A1:B2").
 */
package cn.wps.moffice.service.spreadsheet;

import android.os.Parcel;
import android.os.Parcelable;

public final class CellRange implements Parcelable {

    private final String reference;

    private CellRange(String reference) {
        this.reference = reference;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reference);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CellRange> CREATOR = new Creator<CellRange>() {
        @Override
        public CellRange createFromParcel(Parcel source) {
            return new CellRange(source.readString());
        }

        @Override
        public CellRange[] newArray(int size) {
            return new CellRange[size];
        }
    };
}
