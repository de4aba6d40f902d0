/*
 * Holds a search result's styled price text plus a sydalioKey string, an extra price note and a
 * previous price, and parcels them for Android.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class Price(
    val price: ParcelableSpannableString?,
    val sydalioKey: String = "",
    val priceExtra: String = "",
    val previousPrice: String = ""
) : BaseViewModel(-1), Parcelable {

    /**
     * The no-argument form leaves price null and all strings empty.
     */
    constructor() : this(
        null,
        "",
        "",
        ""
    )

    /**
     * price stays nullable and is loaded with ParcelableSpannableString's class loader. Null
     * strings come back as "".
     */
    constructor(source: Parcel) : this(
        source.readParcelable(ParcelableSpannableString::class.java.classLoader),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lets BaseViewModel write its own data ahead of this class's fields.
        super.writeToParcel(parcel, flags)
        // writeParcelable accepts a null price and records it, so that readParcelable returns null
        // for it.
        parcel.writeParcelable(price, flags)
        parcel.writeString(sydalioKey)
        parcel.writeString(priceExtra)
        parcel.writeString(previousPrice)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(source: Parcel): Price = Price(source)

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
