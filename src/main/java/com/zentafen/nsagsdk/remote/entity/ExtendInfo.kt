/*
 * Packs two nullable strings into a Parcel and rebuilds them: writeToParcel writes them in a fixed
 * order, and Creator reads them back in that same order.
 */
package com.zentafen.nsagsdk.remote.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 额外信息
 */
@Keep
data class ExtendInfo(val filterAddressList: String?, val supportAuthType: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendInfo> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.filterAddressList)
        out.writeString(this.supportAuthType)
    }

    class Creator: Parcelable.Creator<ExtendInfo> {
        override fun createFromParcel(parcel: Parcel): ExtendInfo {
            // Reads must follow the write order in writeToParcel, or the two values come back
            // swapped.
            return ExtendInfo(parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<ExtendInfo?> {
            return arrayOfNulls(size)
        }

    }
}
