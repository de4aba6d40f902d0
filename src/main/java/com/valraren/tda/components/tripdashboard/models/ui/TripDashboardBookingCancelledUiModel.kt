/*
 * Holds the texts and call-to-action target of a cancelled-booking dashboard item and moves them
 * through a Parcel: writeToParcel writes the five strings in field order, the Parcel constructor
 * reads them back in that same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardBookingCancelledUiModel(
    val header: String? = null,
    val title: String? = null,
    val text: String? = null,
    val ctaText: String? = null,
    val ctaTarget: String? = null,
) : TripDashboardBaseItemUiModel(type = Types.TRIP_DASHBOARD_BOOKING_CANCELLED) {

    // Missing strings are read back as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The item type is not written, since a rebuilt model gets TRIP_DASHBOARD_BOOKING_CANCELLED
     * again from its declaration; a null field comes back as "", so a copy made from ctaTarget =
     * null is not equal to its source.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(ctaText)
        parcel.writeString(ctaTarget)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDashboardBookingCancelledUiModel> =
            object : Parcelable.Creator<TripDashboardBookingCancelledUiModel> {
                override fun createFromParcel(parcel: Parcel): TripDashboardBookingCancelledUiModel =
                    TripDashboardBookingCancelledUiModel(parcel)

                override fun newArray(size: Int): Array<TripDashboardBookingCancelledUiModel?> =
                    arrayOfNulls(size)
            }
    }
}
