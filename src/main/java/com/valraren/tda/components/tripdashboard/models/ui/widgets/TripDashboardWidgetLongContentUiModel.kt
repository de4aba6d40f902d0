/*
 * Parcelable UI model for a titled widget with an optional subtitle and icon fields. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.valraren.tda.components.tripdashboard.models.ui.widgets

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardWidgetLongContentUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    val subTitle: String?,
    val icon: String?,
    val iconUrl: String?
) : TripDashboardBaseWidgetUiModel(
    widgetId, sectionId, 5, title
) {
    /**
     * These fields are written after the base class data, in declaration order, and the reading
     * constructor relies on that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(widgetId)
        parcel.writeString(sectionId)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(icon)
        parcel.writeString(iconUrl)
    }

    /**
     * A null id or title comes back as an empty string, while subTitle and icon stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().orEmpty()
    )

    companion object CREATOR : Parcelable.Creator<TripDashboardWidgetLongContentUiModel> {
        override fun createFromParcel(parcel: Parcel): TripDashboardWidgetLongContentUiModel {
            return TripDashboardWidgetLongContentUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TripDashboardWidgetLongContentUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
