/*
 * Lets a service entry be written to and rebuilt from an Android Parcel. writeToParcel writes the
 * four strings in declaration order, then a presence flag and the nested ExtendInfo. The
 * companion's createFromParcel reads them back in that same order, so both must change together.
 */
package com.zentafen.nsagsdk.remote.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ServicesItemBean(
    val service: String,
    val url: String,
    val version: String?,
    val description: String?,
    val extendInfo: ExtendInfo?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ServicesItemBean> {

        override fun createFromParcel(parcel: Parcel): ServicesItemBean {
            // The two !! calls rely on service and url never having been written as null.
            return ServicesItemBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { flag ->
                    if (flag == 0) null else ExtendInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ServicesItemBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(service)
        out.writeString(url)
        out.writeString(version)
        out.writeString(description)
        // Flag 0 means there is no ExtendInfo, and 1 means its data follows immediately.
        if (extendInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extendInfo.writeToParcel(out, flags)
        }
    }
}
