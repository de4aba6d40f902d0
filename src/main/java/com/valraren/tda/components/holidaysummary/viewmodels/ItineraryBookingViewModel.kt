/*
 * Holds the text of one itinerary booking card and turns it into an Android Parcel and back.
 * writeToParcel lets the base class write first, then writes the six text fields in declaration
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order, so
 * the two lists must change together.
 */
package com.valraren.tda.components.holidaysummary.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidaysummary.viewmodels.base.ItineraryBaseViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.base.TextProperty

/**
 * View Model for itinerary Booking card list item
 * @property bookingTitle - booking title
 * @property bookingRef - booking reference
 * @property passengersTitle - passengers title
 * @property passengersName - passenger name details
 * @property pnrNumber - optional Pnr number
 * @property hotelBookingRef - optional hotel booking ref
 */
data class ItineraryBookingViewModel(
    val bookingTitle: TextProperty,
    val bookingRef: TextProperty,
    val passengersTitle: TextProperty,
    val passengersName: TextProperty,
    val pnrNumber: TextProperty?,
    val hotelBookingRef: TextProperty?
) : ItineraryBaseViewModel(0) {

    /**
     * The first four reads go through requireNotNull, so a parcel holding null for a title,
     * reference or passenger field fails with IllegalArgumentException; the last two may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readParcelable<TextProperty>(TextProperty::class.java.classLoader)),
        requireNotNull(parcel.readParcelable<TextProperty>(TextProperty::class.java.classLoader)),
        requireNotNull(parcel.readParcelable<TextProperty>(TextProperty::class.java.classLoader)),
        requireNotNull(parcel.readParcelable<TextProperty>(TextProperty::class.java.classLoader)),
        parcel.readParcelable(TextProperty::class.java.classLoader),
        parcel.readParcelable(TextProperty::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(bookingTitle, flags)
        parcel.writeParcelable(bookingRef, flags)
        parcel.writeParcelable(passengersTitle, flags)
        parcel.writeParcelable(passengersName, flags)
        // A null optional field is written as a null marker, which the matching readParcelable
        // returns as null.
        parcel.writeParcelable(pnrNumber, flags)
        parcel.writeParcelable(hotelBookingRef, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds it as the static creator field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<ItineraryBookingViewModel> {
        override fun createFromParcel(parcel: Parcel): ItineraryBookingViewModel {
            return ItineraryBookingViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ItineraryBookingViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
