/*
 * Describes a section header row with a title, the section it belongs to and a mutable position
 * index. It writes those three fields to a Parcel after the base class writes its own part, and
 * CREATOR rebuilds it through the Parcel constructor.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class TripDashboardTileHeaderUiModel(
    val title: String?,
    val sectionId: String,
    var sectionIndex: Int = 0
) : TripDashboardBaseItemUiModel(1, sectionId) {

    /**
     * Reads must stay in the same order as the writes in writeToParcel. A null sectionId comes
     * back as an empty string, while title may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(sectionId)
        parcel.writeInt(sectionIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDashboardTileHeaderUiModel> =
            object : Parcelable.Creator<TripDashboardTileHeaderUiModel> {
                override fun createFromParcel(parcel: Parcel): TripDashboardTileHeaderUiModel {
                    return TripDashboardTileHeaderUiModel(parcel)
                }

                override fun newArray(size: Int): Array<TripDashboardTileHeaderUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
