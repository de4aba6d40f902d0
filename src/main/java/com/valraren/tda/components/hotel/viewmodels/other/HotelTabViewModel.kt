/*
 * Tab model for the hotel screen that can only be built from a Parcel; the companion holds the
 * integer tab ids and the CREATOR that Parcelable needs.
 */
package com.valraren.tda.components.hotel.viewmodels.other

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import kotlin.jvm.JvmField

/** Model for the tabs */
class HotelTabViewModel(parcel: Parcel) : TabViewModel(parcel) {

    companion object {
        /** Each tab has a unique identifier */
        const val OVERVIEW = 0
        const val ROOMS = 1
        const val FACILITIES = 2
        const val LOCATION = 3

        @JvmField
        val CREATOR: Parcelable.Creator<HotelTabViewModel> = object
            : Parcelable.Creator<HotelTabViewModel> {

            override fun createFromParcel(source: Parcel): HotelTabViewModel {
                return HotelTabViewModel(source)
            }

            override fun newArray(size: Int): Array<HotelTabViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
