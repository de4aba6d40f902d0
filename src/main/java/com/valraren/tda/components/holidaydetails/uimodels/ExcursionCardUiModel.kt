/*
 * One excursion card with an id, a description and an image string. It is parcelled as three
 * strings so that ExcursionUiModel can hold a typed list of cards.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable

data class ExcursionCardUiModel(
    val excursionId: String,
    val description: String,
    val image: String
) : Parcelable {
    /**
     * Zero declares that no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(excursionId)
        parcel.writeString(description)
        parcel.writeString(image)
    }

    /**
     * The order must match writeToParcel: id, description, then image. Nulls become empty strings.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionCardUiModel> = object : Parcelable.Creator<ExcursionCardUiModel> {
            override fun createFromParcel(source: Parcel): ExcursionCardUiModel = ExcursionCardUiModel(source)
            override fun newArray(size: Int): Array<ExcursionCardUiModel?> = arrayOfNulls(size)
        }
    }
}
