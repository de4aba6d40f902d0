/*
 * Holds one passenger's check-in row as a BaseViewModel with type code 21000 and makes it
 * Parcelable. writeToParcel writes the base fields first, then the five own fields, and the Parcel
 * constructor reads them back in that order.
 */
package com.valraren.tda.components.hotel.viewmodels.checkin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class HotelCheckInPaxUiModel(
    val paxId: String,
    val fullName: String,
    val status: String,
    val completed: Boolean,
    @DrawableRes val iconResource: Int
) : BaseViewModel(21000) {

    /**
     * BaseViewModel(parcel) is built only to consume the base fields before paxId is read, and the
     * result is then ignored; a null string is read back as empty.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString().orEmpty() },
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readBoolean(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(paxId)
        parcel.writeString(fullName)
        parcel.writeString(status)
        parcel.writeBoolean(completed)
        parcel.writeInt(iconResource)
    }

    companion object CREATOR : Parcelable.Creator<HotelCheckInPaxUiModel> {
        override fun createFromParcel(parcel: Parcel): HotelCheckInPaxUiModel {
            return HotelCheckInPaxUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HotelCheckInPaxUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
