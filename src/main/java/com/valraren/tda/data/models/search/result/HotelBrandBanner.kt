/*
 * Holds a banner's image and two colour strings, all nullable, and makes it Parcelable:
 * writeToParcel writes the three strings in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.valraren.tda.data.models.search.result

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class HotelBrandBanner(
    val image: String? = null,
    val boxColor: String? = null,
    val textColor: String? = null,
) : BaseViewModel(-1), Parcelable {

    /**
     * The read order must mirror writeToParcel, because all three fields are strings; swapping the
     * order on either side would swap the values without any error.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(boxColor)
        parcel.writeString(textColor)
    }

    companion object CREATOR : Parcelable.Creator<HotelBrandBanner> {
        override fun createFromParcel(source: Parcel): HotelBrandBanner {
            return HotelBrandBanner(source)
        }

        override fun newArray(size: Int): Array<HotelBrandBanner?> {
            return arrayOfNulls(size)
        }
    }
}
