/*
 * Wraps an optional cart ID for the excursion discount dialog as a Parcelable, so it can travel
 * inside a fragment's arguments Bundle.
 */
package com.valraren.tda.components.excursions.fragments.discount

import android.os.Parcel
import android.os.Parcelable

data class ExcursionConfigDiscountDialogExtras(
    val cartId: String? = null
) : Parcelable {

    /**
     * Reads the one string back in the same order writeToParcel wrote it, so a null cartId comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExcursionConfigDiscountDialogExtras> {

        override fun createFromParcel(parcel: Parcel) = ExcursionConfigDiscountDialogExtras(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ExcursionConfigDiscountDialogExtras>(size)
    }
}
