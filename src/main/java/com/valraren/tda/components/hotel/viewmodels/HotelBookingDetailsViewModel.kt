/*
 * Wraps a single booking reference string in a parcelable view model whose companion object itself
 * serves as the Parcelable.Creator.
 */
package com.valraren.tda.components.hotel.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.hotel.viewmodels.base.HotelBaseViewModel

class HotelBookingDetailsViewModel : HotelBaseViewModel {

    val bookingReference: String

    constructor(bookingReference: String) : super(21) {
        this.bookingReference = bookingReference
    }

    /**
     * super(parcel) consumes the base state first, then the reference is read; a null string
     * becomes empty.
     */
    constructor(parcel: Parcel) : super(parcel) {
        bookingReference = parcel.readString().orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(bookingReference)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
     * where Android's Parcelable machinery looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<HotelBookingDetailsViewModel> {
        override fun createFromParcel(parcel: Parcel): HotelBookingDetailsViewModel {
            return HotelBookingDetailsViewModel(parcel)
        }

        override fun newArray(size: Int): Array<HotelBookingDetailsViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
