/*
 * Describes one priced line of the holiday summary and writes it to a Parcel. CREATOR rebuilds an
 * instance by reading the Parcel through the secondary constructor.
 */
package com.valraren.tda.components.holidayconfiguration.summary.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidaydetails.uimodels.base.HolidayDetailsBaseUIModel

data class PricingDetailItemUiModel(
    val text: String? = null,
    val valueWithCurrency: String? = null,
    @StyleRes val style: Int = 0,
    val priceType: PriceType
) : HolidayDetailsBaseUIModel(16) {

    /**
     * These four fields must stay in the order the Parcel constructor reads them: text,
     * valueWithCurrency, style, then priceType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeString(valueWithCurrency)
        parcel.writeInt(style)
        // PriceType is stored as its ordinal, so reordering that enum changes what existing
        // parcels decode to.
        parcel.writeInt(priceType.ordinal)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        PriceType.values()[parcel.readInt()],
    )

    companion object CREATOR : Parcelable.Creator<PricingDetailItemUiModel> {
        override fun createFromParcel(parcel: Parcel): PricingDetailItemUiModel {
            return PricingDetailItemUiModel(parcel)
        }

        override fun newArray(size: Int): Array<PricingDetailItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
