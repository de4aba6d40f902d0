/*
 * Parcelable card data: the Parcel constructor rebuilds the four fields in declaration order, and
 * writeToParcel writes them in that order after calling super.writeToParcel.
 */
package com.valraren.tda.core.utils.braze.model

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class HolidayContentCardUiModel(
    val title: String?,
    val description: String?,
    val textGravity: Int,
    val titleFontSize: Float,
) : BaseViewModel(22000) {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The Parcel constructor reads in this same order, so a new field must be written and read
        // at the same place in both.
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(textGravity)
        parcel.writeFloat(titleFontSize)
    }

    companion object CREATOR : Parcelable.Creator<HolidayContentCardUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayContentCardUiModel =
            HolidayContentCardUiModel(parcel)

        override fun newArray(size: Int): Array<HolidayContentCardUiModel?> = arrayOfNulls(size)
    }
}
