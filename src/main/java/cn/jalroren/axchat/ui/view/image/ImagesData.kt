/*
 * Carries one preview item (image URL, thumbnail bounds, description and an optional video URL) as
 * an IThumbViewInfo that can travel through a Parcel. writeToParcel writes the URL, rect,
 * description and video URL in that order, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same order, so the two must change together.
 */
package cn.jalroren.axchat.ui.view.image

import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import cn.jalroren.axchat.ui.view.image.previewlibrary.enitity.IThumbViewInfo

class ImagesData() : IThumbViewInfo {
    var imageUrl: String? = ""
    var rect: Rect? = Rect()
    var des: String? = ""
    private var videoUrlStr: String? = ""
    constructor(parcel: Parcel) : this() {
        imageUrl = parcel.readString()
        // API 33 added the class-typed readParcelable, and either branch gives back null when a
        // null rect was written.
        rect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(Rect::class.java.classLoader, Rect::class.java)
        } else {
            // Versions below API 33 must use the deprecated method
            @Suppress("DEPRECATION")
            parcel.readParcelable(Rect::class.java.classLoader)
        }


        des = parcel.readString()
        videoUrlStr = parcel.readString()
    }

    override fun getBounds(): Rect? {
        return rect
    }

    override fun getUrl(): String? {
        return imageUrl
    }

    override fun getVideoUrl(): String? {
        return videoUrlStr
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        //  取消序列化的时候要和读取保持一致顺序
        parcel.writeString(getUrl())
        parcel.writeParcelable(rect, flags)
        parcel.writeString(des)
        parcel.writeString(getVideoUrl())

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable creator, and newArray returns an array
     * of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ImagesData>{
        override fun createFromParcel(parcel: Parcel): ImagesData {
            return ImagesData(parcel)
        }

        override fun newArray(size: Int): Array<ImagesData?> {
            return arrayOfNulls(size)
        }
    }
}
