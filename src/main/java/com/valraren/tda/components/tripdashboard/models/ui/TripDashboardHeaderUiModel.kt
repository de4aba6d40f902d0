/*
 * Carries the destination, dates and day count of the dashboard header item; writeToParcel and the
 * Parcel constructor move the four strings in the same field order, and CREATOR rebuilds instances
 * from a Parcel.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardHeaderUiModel(
    val destinationName: String,
    val dates: String,
    val numOfDays: String? = null,
    val daysText: String? = null
) : TripDashboardBaseItemUiModel(type = Types.TRIP_DASHBOARD_HEADER) {

    // Missing strings are read back as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * destinationName and dates are non-null, so they are written as real strings; numOfDays and
     * daysText written as null come back as "", which makes the rebuilt model unequal to the
     * original.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationName)
        parcel.writeString(dates)
        parcel.writeString(numOfDays)
        parcel.writeString(daysText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDashboardHeaderUiModel> =
            object : Parcelable.Creator<TripDashboardHeaderUiModel> {
                override fun createFromParcel(parcel: Parcel): TripDashboardHeaderUiModel =
                    TripDashboardHeaderUiModel(parcel)

                override fun newArray(size: Int): Array<TripDashboardHeaderUiModel?> =
                    arrayOfNulls(size)
            }
    }
}
