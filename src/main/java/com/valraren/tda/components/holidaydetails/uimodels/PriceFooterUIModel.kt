/*
 * Holds the price text, two labels, an optional call to action and an optional deposit flag under
 * base type -1. It parcels them in a fixed order: three strings, the call to action, then the
 * deposit flag. The Parcel constructor reads back in that order and CREATOR calls it, so a new
 * field must go in the same place on both sides.
 */
package com.valraren.tda.components.holidaydetails.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel
import kotlin.jvm.JvmField

data class PriceFooterUIModel(
    val price: String= "",
    val priceBreakdownLabel: String = "",
    val personaliseHolidayLabel: String = "",
    val ctaData: RichCallToAction? = null,
    val showDeposit: Boolean? = null
): HolidayDetailsBaseUIModel(
    type = -1
) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(priceBreakdownLabel)
        parcel.writeString(personaliseHolidayLabel)
        // A null ctaData is written as a null marker, so readParcelable returns null for it.
        parcel.writeParcelable(ctaData, 0)
        // Marks whether showDeposit follows, so a null value can be read back
        parcel.writeInt(if (showDeposit != null) 1 else 0)
        showDeposit?.let { parcel.writeBoolean(it) }
    }

    constructor(source: Parcel) : this(
        source.readString() ?: "", source.readString() ?: "", source.readString() ?: "",
        source.readParcelable(RichCallToAction::class.java.classLoader),
        if (source.readInt() != 0) source.readBoolean() else null
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceFooterUIModel> = object : Parcelable.Creator<PriceFooterUIModel> {
            override fun createFromParcel(parcel: Parcel): PriceFooterUIModel {
                return PriceFooterUIModel(parcel)
            }

            override fun newArray(size: Int): Array<PriceFooterUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
