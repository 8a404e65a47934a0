/*
 * Holds the upgrade-package response as five nullable strings: download address, latest and
 * minimum version, project identifier and update content. It can be sent through an Android
 * Parcel. writeToParcel writes the strings in constructor order, and CREATOR.createFromParcel
 * reads them back by position in that same order. The two lists must change together.
 */
package com.zentafen.nsagsdk.remote.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 文 件 名: UpgradeBean
 * 描     述: 升级包请求返回信息
 */
data class UpgradeBean(
    /**
     * 下载地址
     */
    val downloadUrl: String? = null,
    /**
     * 最新版本
     */
    val latestVersion: String? = null,
    /**
     * 最低版本
     */
    val minimumVersion: String? = null,
    /**
     * 项目标识
     */
    val projectIdentification: String? = null,
    /**
     * 更新内容
     */
    val updateContent: String? = null,
) :Parcelable {
     override fun toString(): String {
          return "UpgradeBean(downloadUrl=$downloadUrl, latestVersion=$latestVersion, minimumVersion=$minimumVersion, projectIdentification=$projectIdentification, updateContent=$updateContent)"
     }

     override fun describeContents(): Int {
          return 0
     }

     /**
      * A null field is written as a null string, and readString returns it as null, so unset
      * fields stay null after the round trip.
      */
     override fun writeToParcel(dest: Parcel, flags: Int) {
          dest.writeString(downloadUrl)
          dest.writeString(latestVersion)
          dest.writeString(minimumVersion)
          dest.writeString(projectIdentification)
          dest.writeString(updateContent)
     }

     /**
      * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
      * mechanism looks up to rebuild instances.
      */
     companion object CREATOR : Parcelable.Creator<UpgradeBean> {
          override fun createFromParcel(parcel: Parcel): UpgradeBean {
               return UpgradeBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
               )
          }

          override fun newArray(size: Int): Array<UpgradeBean?> {
               return arrayOfNulls(size)
          }
     }

}
