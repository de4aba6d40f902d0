/*
 * Holds a room type's title, description and feature list for display. It travels through a
 * Parcel: writeToParcel writes the base class data and then the three fields, and CREATOR hands a
 * Parcel to the secondary constructor to rebuild them.
 */
package com.valraren.tda.components.holidaydetails.roomtype.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class HolidayDetailsRoomTypeUiModel(
    val title: String,
    val description: String,
    val features: List<String>
) : BaseViewModel(22) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeStringList(features)
    }

    /**
     * Reads title, description and features in the same relative order they are written. A null
     * string comes back empty and a null list becomes an empty list, so no field is null.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString() ?: "",
        description = parcel.readString() ?: "",
        features = parcel.createStringArrayList() ?: listOf()
    )

    companion object CREATOR : Parcelable.Creator<HolidayDetailsRoomTypeUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayDetailsRoomTypeUiModel {
            return HolidayDetailsRoomTypeUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayDetailsRoomTypeUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
