/*
 * Parcelable pricing model with model type 5. It holds the adult and children prices, the
 * currency, and the price promise title and text, all as strings.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class PricingUIModel(
    val adultPrice: String,
    val childrenPrice: String,
    val currency: String,
    val pricePromiseTitle: String,
    val pricePromiseText: String,
) : BaseViewModel(
    modelType = 5
), Parcelable {
    /**
     * After the BaseViewModel(parcel) call, it makes five string reads. They come in the order
     * writeToParcel writes them: adult price, children price, currency, title, text. A null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString() ?: "" },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(adultPrice)
        parcel.writeString(childrenPrice)
        parcel.writeString(currency)
        parcel.writeString(pricePromiseTitle)
        parcel.writeString(pricePromiseText)
    }

    companion object CREATOR : Parcelable.Creator<PricingUIModel> {
        override fun createFromParcel(parcel: Parcel): PricingUIModel {
            return PricingUIModel(parcel)
        }

        override fun newArray(size: Int): Array<PricingUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
