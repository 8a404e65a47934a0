/*
 * Holds one response record of eleven fields (two ints, seven strings and a start/end pair of
 * longs) and moves it across Android Parcels. writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, because Parcel data carries no field names. CREATOR is the
 * hook Android uses to rebuild instances.
 */
package cn.jalroren.axchat.spelling.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HearMscResponseBean implements Parcelable {
    //替换的长度
    public int replaceLength;
    //服务端标记说话人
    public String action;
    //说话内容
    public String content;
    //是否是动态语义通道
    public String isProgressive;
    //原语言
    public String srcLang;
    //目标语言
    public String destLang;
    public int sn;
    //某些识别结果必须要要返回特殊类型
    public String type;
    public String wsSid;


    public long start;
    public long end;


    /**
     * The no-argument constructor leaves the ints and longs at 0 and the strings null, ready for
     * direct field assignment.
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
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the data layout; a new field must go at the matching position in the
        // Parcel constructor.
        dest.writeInt(this.replaceLength);
        dest.writeString(this.action);
        dest.writeString(this.content);
        dest.writeString(this.isProgressive);
        dest.writeString(this.srcLang);
        dest.writeString(this.destLang);
        dest.writeInt(this.sn);
        dest.writeString(this.type);
        dest.writeString(this.wsSid);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }

    /**
     * Reads in exactly writeToParcel's order; any mismatch would shift every later value into the
     * wrong field.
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

    /**
     * Android finds this static field by name when unparcelling; newArray supplies typed arrays
     * for Parcel array reads.
     */
    public static final Creator<HearMscResponseBean> CREATOR = new Creator<HearMscResponseBean>() {
        @Override
        public HearMscResponseBean createFromParcel(Parcel source) {
            return new HearMscResponseBean(source);
        }

        @Override
        public HearMscResponseBean[] newArray(int size) {
            return new HearMscResponseBean[size];
        }
    };


}
