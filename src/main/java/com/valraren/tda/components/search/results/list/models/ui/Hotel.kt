/*
 * Carries a hotel's name plus an optional rating image, banner and brand for one search result,
 * and can be written to and rebuilt from an Android Parcel.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class Hotel(
    val hotelName: String,
    val ratingImage: String? = null,
    val hotelBanner: String? = null,
    val hotelBrand: String? = null
) : BaseViewModel(-1), Parcelable {

    /**
     * The no-argument form sets every optional field to an empty string, not null.
     */
    constructor() : this("", "", "", "")

    /**
     * Reads the four strings in the same order writeToParcel writes them. A null read back becomes
     * "", so a hotel parcelled with a null banner returns with banner "".
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelName)
        dest.writeString(ratingImage)
        dest.writeString(hotelBanner)
        dest.writeString(hotelBrand)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hotel> = object : Parcelable.Creator<Hotel> {
            override fun createFromParcel(source: Parcel): Hotel = Hotel(source)

            override fun newArray(size: Int): Array<Hotel?> = arrayOfNulls(size)
        }
    }
}
