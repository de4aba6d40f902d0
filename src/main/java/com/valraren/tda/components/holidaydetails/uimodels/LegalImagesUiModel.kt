/*
 * Carries a list of string pairs as a view model of base type 9 and parcels the whole list as one
 * value. writeToParcel writes that single list, the Parcel constructor reads it back, and CREATOR
 * calls that constructor.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel
import kotlin.jvm.JvmField

data class LegalImagesUiModel(
    val legalImages: List<Pair<String, String>>
): HolidayDetailsBaseUIModel(
    type = 9
), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(legalImages)
    }

    constructor(source: Parcel) : this(
        ArrayList<Pair<String, String>>().apply {
            // readList fills the new ArrayList in place and resolves its entries with the class
            // loader that loaded Pair.
            source.readList(this, Pair::class.java.classLoader)
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegalImagesUiModel> = object : Parcelable.Creator<LegalImagesUiModel> {
            override fun createFromParcel(parcel: Parcel): LegalImagesUiModel {
                return LegalImagesUiModel(parcel)
            }

            override fun newArray(size: Int): Array<LegalImagesUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
