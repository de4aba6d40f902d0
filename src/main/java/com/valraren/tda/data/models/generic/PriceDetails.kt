/*
 * Groups one currency with a list of Price entries and carries them through a Parcel. The currency
 * is written first and the list second, as a typed list that the parcel constructor rebuilds
 * through Price.CREATOR.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable

data class PriceDetails(
    val currency: Currency = Currency(),
    val prices: List<Price> = listOf()
): Parcelable {
    /**
     * A null currency or list read from the parcel becomes a default Currency or an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Currency>(Currency::class.java.classLoader) ?: Currency(),
        parcel.createTypedArrayList(Price.CREATOR) ?: listOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(currency, flags)
        // writeTypedList pairs with createTypedArrayList above, so changing one without the other
        // breaks reading.
        parcel.writeTypedList(prices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceDetails> {
        override fun createFromParcel(parcel: Parcel): PriceDetails {
            return PriceDetails(parcel)
        }

        override fun newArray(size: Int): Array<PriceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
