/*
 * Parcelable holder of a check result made of a type code, a display label and a level. It is
 * written to a Parcel by writeToParcel and rebuilt through CREATOR and the Parcel constructor.
 */
package com.drabevel.uikit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthBean implements Parcelable {

    public static final int TYPE_SYSTEM_TIME = 1;
    public static final int TYPE_DEV_MODE = 2;

    private int type;
    private String label;
    private int level;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public HealthBean(int type, String label, int level) {
        this.type = type;
        this.label = label;
        this.level = level;
    }

    /**
     * This constructor leaves type at 0, which matches neither TYPE_SYSTEM_TIME nor TYPE_DEV_MODE.
     */
    public HealthBean(String label, int level) {
        this.label = label;
        this.level = level;
    }

    public int getType() {
        return type;
    }


    @Override
    public String toString() {
        return "HealthBean{" +
                "type=" + type +
                ", label='" + label + '\'' +
                ", level=" + level +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written int, string, int, in the same order the Parcel constructor reads
        // them; changing one side without the other shifts every later field.
        dest.writeInt(type);
        dest.writeString(label);
        dest.writeInt(level);
    }

    public void setType(int type) {
        this.type = type;
    }

    public HealthBean(Parcel in) {
        type = in.readInt();
        label = in.readString();
        level = in.readInt();
    }
    /**
     * Android looks up this static field named CREATOR to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final  Creator<HealthBean> CREATOR = new Creator<HealthBean>() {
        @Override
        public HealthBean createFromParcel(Parcel in) {
            return new HealthBean(in);
        }

        @Override
        public HealthBean[] newArray(int size) {
            return new HealthBean[size];
        }
    };
}
