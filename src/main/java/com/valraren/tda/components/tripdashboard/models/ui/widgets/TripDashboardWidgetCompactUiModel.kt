/*
 * Compact widget with an optional subtitle, icon and icon URL, whose base type code is always the
 * fixed value 4. The type code is not written to the parcel because the constructor supplies it
 * again. The six strings are written and read in the same order.
 */
package com.valraren.tda.components.tripdashboard.models.ui.widgets

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardWidgetCompactUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    val subTitle: String?,
    val icon: String?,
    val iconUrl: String?,
): TripDashboardBaseWidgetUiModel(
    widgetId, sectionId, 4, title
), Parcelable {
    /**
     * subTitle and icon keep a null read from the parcel. iconUrl goes through orEmpty, so a
     * widget written with iconUrl = null comes back with iconUrl set to an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().orEmpty()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(widgetId)
        parcel.writeString(sectionId)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(icon)
        parcel.writeString(iconUrl)
    }


    companion object CREATOR : Parcelable.Creator<TripDashboardWidgetCompactUiModel> {
        override fun createFromParcel(parcel: Parcel): TripDashboardWidgetCompactUiModel {
            return TripDashboardWidgetCompactUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TripDashboardWidgetCompactUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
