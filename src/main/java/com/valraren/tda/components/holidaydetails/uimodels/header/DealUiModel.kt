/*
 * Holds a deal label's text with optional boxColor and textColor strings, and moves it through a
 * Parcel. The parcel constructor reads the three strings in the order writeToParcel writes them. A
 * null text comes back as an empty string, while null colours stay null.
 */
package com.valraren.tda.components.holidaydetails.uimodels.header

import android.os.Parcel
import android.os.Parcelable

data class DealUiModel(
    val text: String,
    val boxColor: String?,
    val textColor: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(boxColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealUiModel> = object : Parcelable.Creator<DealUiModel> {
            override fun createFromParcel(parcel: Parcel): DealUiModel {
                return DealUiModel(parcel)
            }

            override fun newArray(size: Int): Array<DealUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
