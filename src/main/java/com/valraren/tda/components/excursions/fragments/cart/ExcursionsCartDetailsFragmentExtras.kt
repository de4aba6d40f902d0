/*
 * Carries an optional cart id and total price as a Parcelable. The two strings are written and
 * read back in the same order, cartId then totalPrice.
 */
package com.valraren.tda.components.excursions.fragments.cart

import android.os.Parcel
import android.os.Parcelable

data class ExcursionsCartDetailsFragmentExtras(val cartId: String? = null, val totalPrice: String? = null) :
    Parcelable {
    /**
     * Reads must match the order used in writeToParcel; a null written for either field comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        parcel.writeString(totalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so Android can find it when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExcursionsCartDetailsFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): ExcursionsCartDetailsFragmentExtras {
            return ExcursionsCartDetailsFragmentExtras(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionsCartDetailsFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }

}
