/*
 * Parcelable model built on BaseExcursionsModel with type 7. It carries accountId, policyKey and
 * videoId as three strings.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable

data class MediaUIModel(
    val accountId: String,
    val policyKey: String,
    val videoId: String
) : BaseExcursionsModel(7), Parcelable {
    /**
     * The read order must match writeToParcel. The BaseExcursionsModel(parcel) call inside let
     * runs first and its result is dropped. Then the three strings are read, and each null becomes
     * empty.
     */
    constructor(parcel: Parcel) : this(
        BaseExcursionsModel(parcel).let { parcel.readString() ?: "" },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(accountId)
        parcel.writeString(policyKey)
        parcel.writeString(videoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaUIModel> {
        override fun createFromParcel(parcel: Parcel): MediaUIModel {
            return MediaUIModel(parcel)
        }

        override fun newArray(size: Int): Array<MediaUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
