/*
 * Response holder with public fields (replace length, action, content, languages, sequence number,
 * type, wsSid, start and end times) that can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must list the fields in the same order with matching
 * types, because a Parcel is read back strictly in the order it was written.
 */
package cn.jalroren.axchat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HearMscResponseBean implements Parcelable {

    public int replaceLength;
    public String action;
    public String content;
    public String isProgressive;
    public String srcLang;
    public String destLang;
    public int sn;
    public String type;
    public String wsSid;
    public long start;
    public long end;

    /**
     * Leaves every field at its default, 0 or null, for callers to fill.
     */
    public HearMscResponseBean() {
    }

    @Override
    public String toString() {
        return "HearMscResponseBean{" +
                "replaceLength=" + replaceLength +
                ", action='" + action + '\'' +
                ", content='" + content + '\'' +
                ", isProgressive='" + isProgressive + '\'' +
                ", srcLang='" + srcLang + '\'' +
                ", destLang='" + destLang + '\'' +
                ", sn=" + sn +
                ", type='" + type + '\'' +
                ", wsSid='" + wsSid + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(replaceLength);
        dest.writeString(action);
        dest.writeString(content);
        dest.writeString(isProgressive);
        dest.writeString(srcLang);
        dest.writeString(destLang);
        dest.writeInt(sn);
        dest.writeString(type);
        dest.writeString(wsSid);
        dest.writeLong(start);
        dest.writeLong(end);
    }

    /**
     * CREATOR lets Parcel readers rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<HearMscResponseBean> CREATOR = new Parcelable.Creator<HearMscResponseBean>() {
        @Override
        public HearMscResponseBean createFromParcel(Parcel in) {
            return new HearMscResponseBean(in);
        }

        @Override
        public HearMscResponseBean[] newArray(int size) {
            return new HearMscResponseBean[size];
        }
    };

    /**
     * Reads the fields in exactly the writeToParcel order: one int, five strings, one int, two
     * strings, then two longs. A new field must go in at the same position in both methods.
     */
    public HearMscResponseBean(Parcel in) {
        this.replaceLength = in.readInt();
        this.action = in.readString();
        this.content = in.readString();
        this.isProgressive = in.readString();
        this.srcLang = in.readString();
        this.destLang = in.readString();
        this.sn = in.readInt();
        this.type = in.readString();
        this.wsSid = in.readString();
        this.start = in.readLong();
        this.end = in.readLong();
    }
}
