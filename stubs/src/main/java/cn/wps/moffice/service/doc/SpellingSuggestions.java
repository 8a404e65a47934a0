/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * SpellingSuggestions: one suggested spelling, relayed over Binder; its Parcelable form is the
 * word as one string.
 */
package cn.wps.moffice.service.doc;

import android.os.Parcel;
import android.os.Parcelable;

public final class SpellingSuggestions implements Parcelable {

    private final String word;

    private SpellingSuggestions(String word) {
        this.word = word;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SpellingSuggestions> CREATOR = new Creator<SpellingSuggestions>() {
        @Override
        public SpellingSuggestions createFromParcel(Parcel source) {
            return new SpellingSuggestions(source.readString());
        }

        @Override
        public SpellingSuggestions[] newArray(int size) {
            return new SpellingSuggestions[size];
        }
    };
}
