/*
 * Provides a tertiary button with the retrieve-booking title string and restores it from a Parcel
 * through the public parcel constructor and the JvmField CREATOR. It adds no state of its own, so
 * all parceling goes through TertiaryButtonViewModel.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel

class RetrieveBookingViewModel : TertiaryButtonViewModel {

    /**
     * The title comes from the resource id, with an empty literal title and the default button type 4.
     */
    constructor() : super(
        titleId = R.string.authentication_add_a_booking_button_retrieve_booking_title,
        title = "",
        slideButtonType = 4
    )

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        // JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
        // reflection.
        @JvmField
        val CREATOR: Parcelable.Creator<RetrieveBookingViewModel> = 
            object : Parcelable.Creator<RetrieveBookingViewModel> {
            override fun createFromParcel(source: Parcel): RetrieveBookingViewModel {
                return RetrieveBookingViewModel(source)
            }

            override fun newArray(size: Int): Array<RetrieveBookingViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
