/*
 * Holds the nullable details of an MFA error, a list of auth methods and several optional strings,
 * and implements Parcelable by hand so it can be written to and rebuilt from a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.zentafen.nsagsdk.remote.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MfaErrorData (
    val authMethods: List<String>? = null,
    val fullName: String? = null,
    val mobile: String? = null,
    val name: String? = null,
    val reAuthDesc: String? = null,
    val reAuthReason: String? = null,
    val reAuthTip: String? = null,
    val tgtId: String? = null,
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order. createFromParcel reads them back in exactly this
     * order, so reordering, adding or removing a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(authMethods)
        dest.writeString(fullName)
        dest.writeString(mobile)
        dest.writeString(name)
        dest.writeString(reAuthDesc)
        dest.writeString(reAuthReason)
        dest.writeString(reAuthTip)
        dest.writeString(tgtId)
    }

    companion object CREATOR : Parcelable.Creator<MfaErrorData> {
        override fun createFromParcel(parcel: Parcel): MfaErrorData {
            // createStringArrayList pairs with writeStringList above, and a null list comes back
            // as null.
            return MfaErrorData(
                authMethods = parcel.createStringArrayList(),
                fullName = parcel.readString(),
                mobile = parcel.readString(),
                name = parcel.readString(),
                reAuthDesc = parcel.readString(),
                reAuthReason = parcel.readString(),
                reAuthTip = parcel.readString(),
                tgtId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MfaErrorData?> {
            return arrayOfNulls(size)
        }
    }
}
