/*
 * Carries the title, subtitle and call-to-action of the dashboard footer item and round-trips them
 * through a Parcel, writing four strings in field order and reading them back in that order in the
 * Parcel constructor that CREATOR calls.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardFooterUiModel(
    val title: String? = null,
    val subtitle: String? = null,
    val ctaTitle: String? = null,
    val ctaTarget: String? = null
) : TripDashboardBaseItemUiModel(type = Types.TRIP_DASHBOARD_FOOTER) {

    // Missing strings are read back as empty strings
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Adding or reordering a field needs the same change in the Parcel constructor, or values land
     * in the wrong properties, because a Parcel is read strictly in sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(ctaTitle)
        parcel.writeString(ctaTarget)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDashboardFooterUiModel> =
            object : Parcelable.Creator<TripDashboardFooterUiModel> {
                override fun createFromParcel(parcel: Parcel): TripDashboardFooterUiModel =
                    TripDashboardFooterUiModel(parcel)

                override fun newArray(size: Int): Array<TripDashboardFooterUiModel?> =
                    arrayOfNulls(size)
            }
    }
}
