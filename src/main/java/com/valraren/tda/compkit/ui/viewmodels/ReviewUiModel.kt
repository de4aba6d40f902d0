/*
 * Holds review data for holiday details as an immutable data class, so equals, hashCode and copy
 * come from the six constructor properties. It is parcelled as the superclass data followed by the
 * six fields in declaration order, and the Parcel constructor must read them in exactly that
 * order.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

data class ReviewUiModel(
        val boardBasis: String = "",
        val ratingImage: String = "",
        val reviewImage: String = "",
        val reviewText: String = "",
        val reviewValue: Float? = null,
        val reviewProviderCode: String? = null
) : HolidayDetailsBaseUIModel(10043) {
    /**
     * A BaseViewModel is read from the parcel ahead of boardBasis and then discarded, matching
     * writeToParcel, where the superclass data is written before boardBasis.
     */
    constructor(parcel: Parcel) : this(
            BaseViewModel(parcel).let { parcel.readString() ?: "" },
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readFloat(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(boardBasis)
        parcel.writeString(ratingImage)
        parcel.writeString(reviewImage)
        parcel.writeString(reviewText)
        // A null reviewValue is written as 0F, and the Parcel constructor reads a plain float, so
        // it comes back as 0F, not null.
        parcel.writeFloat(reviewValue ?: 0F)
        parcel.writeString(reviewProviderCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ReviewUiModel> {
        override fun createFromParcel(parcel: Parcel): ReviewUiModel {
            return ReviewUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ReviewUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
