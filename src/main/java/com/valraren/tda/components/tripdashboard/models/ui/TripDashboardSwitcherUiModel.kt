/*
 * Carries one optional text value for a dashboard list item and makes it Parcelable. It writes and
 * reads only that single string, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class TripDashboardSwitcherUiModel(
    val text: String? = null,
) : TripDashboardBaseItemUiModel(8) {

    /**
     * A null text read back from the parcel becomes an empty string, so a round trip does not keep
     * null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDashboardSwitcherUiModel> =
            object : Parcelable.Creator<TripDashboardSwitcherUiModel> {
                override fun createFromParcel(parcel: Parcel): TripDashboardSwitcherUiModel {
                    return TripDashboardSwitcherUiModel(parcel)
                }

                override fun newArray(size: Int): Array<TripDashboardSwitcherUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
