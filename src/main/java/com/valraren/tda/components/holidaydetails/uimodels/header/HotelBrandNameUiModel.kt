/*
 * Holds a brand name title with optional boxColor and textColor strings and round-trips it through
 * a Parcel. writeToParcel writes the title, then boxColor, then textColor, and the parcel
 * constructor reads them in that order. A null title comes back as an empty string, and the
 * colours default to null when the model is built directly.
 */
package com.valraren.tda.components.holidaydetails.uimodels.header

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class HotelBrandNameUiModel(
    val title: String,
    val boxColor: String? = null,
    val textColor: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(boxColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelBrandNameUiModel> = object : Parcelable.Creator<HotelBrandNameUiModel> {
            override fun createFromParcel(parcel: Parcel): HotelBrandNameUiModel {
                return HotelBrandNameUiModel(parcel)
            }

            override fun newArray(size: Int): Array<HotelBrandNameUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
