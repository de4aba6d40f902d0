/*
 * Holds a price string for one passenger type and carries it through an Android Parcel. The
 * PaxType is written first and the string second, and the parcel constructor reads them back in
 * that same order.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val paxType: PaxType = PaxType(),
    val price: String = ""
): Parcelable {
    /**
     * A null read from the parcel falls back to a default PaxType or an empty string, so the
     * fields are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PaxType::class.java.classLoader) ?: PaxType(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the reads in the parcel constructor.
        parcel.writeParcelable(paxType, flags)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
