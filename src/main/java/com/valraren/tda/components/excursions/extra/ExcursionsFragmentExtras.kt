/*
 * Carries a set of optional values, namely hotel, dates, booking, experience, location, filter and
 * promo details, as one immutable value that can travel in an Android Parcel. Every field defaults
 * to null, false or an empty list, so callers set only what they have. The Parcel constructor and
 * writeToParcel must list fields in the same order, with matching read and write calls. CREATOR
 * rebuilds an instance through that constructor.
 */
package com.valraren.tda.components.excursions.extra

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.location.Coordinates

data class ExcursionsFragmentExtras (
    val hotelId: String? = null,
    val hotelName: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val bookingRef: String? = null,
    val excursionId: String? = null,
    val action: String? = null,
    val result: Boolean = false,
    val clientRef: String? = null,
    val experienceId: String? = null,
    val experienceTitle: String? = null,
    val experienceDate: String? = null,
    val email: String? = null,
    val experienceProvider: String? = null,
    val orderUuid: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val coordinates: Coordinates? = null,
    val pickupId: String?= null,
    val fromExcursionSearchForm: Boolean = false,
    val fromHolidayDetails: Boolean = false,
    val items: List<String> = emptyList(),
    val location: String? = null,
    val campaign: String? = null,
    val categoryId: String? = null,
    val filters: List<String>? = null,
    val promo: String? = null,
    val text: String? = null,
    val categoryIn: String? = null
) : Parcelable {

    // Missing string lists are restored as empty lists.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readBoolean(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable<Coordinates>(Coordinates::class.java.classLoader),
        parcel.readString(),
        readBoolean(parcel),
        readBoolean(parcel),
        parcel.createStringArrayList() ?: emptyList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList() ?: emptyList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes fields in exactly the order the Parcel constructor reads them; adding, removing or
     * reordering a field on one side only shifts every later read onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hotelId)
        parcel.writeString(hotelName)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(bookingRef)
        parcel.writeString(excursionId)
        parcel.writeString(action)
        // Booleans go through the writeBoolean helper and are read back with the matching
        // readBoolean helper.
        writeBoolean(parcel, result)
        parcel.writeString(clientRef)
        parcel.writeString(experienceId)
        parcel.writeString(experienceTitle)
        parcel.writeString(experienceDate)
        parcel.writeString(email)
        parcel.writeString(experienceProvider)
        parcel.writeString(orderUuid)
        parcel.writeString(cityId)
        parcel.writeString(venueId)
        // A null coordinates is written as a null marker, and readParcelable returns null for it.
        parcel.writeParcelable(coordinates, flags)
        parcel.writeString(pickupId)
        writeBoolean(parcel, fromExcursionSearchForm)
        writeBoolean(parcel, fromHolidayDetails)
        // items is never null here, and the reading side turns any null list into an empty one.
        parcel.writeStringList(items)
        parcel.writeString(location)
        parcel.writeString(campaign)
        parcel.writeString(categoryId)
        // filters may be null, but the reading side turns a null list into emptyList, so a null
        // filters comes back as an empty list.
        parcel.writeStringList(filters)
        parcel.writeString(promo)
        parcel.writeString(text)
        parcel.writeString(categoryIn)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup reads; createFromParcel delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ExcursionsFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): ExcursionsFragmentExtras = ExcursionsFragmentExtras(parcel)

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ExcursionsFragmentExtras?> = arrayOfNulls(size)
    }
}
