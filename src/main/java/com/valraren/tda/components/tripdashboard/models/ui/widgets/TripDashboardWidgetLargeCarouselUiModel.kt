/*
 * Large carousel widget whose base type code is always the fixed value 7, carrying a list of
 * carousel entries. Only the id, section and title strings and the entry list go into the parcel.
 * The Parcel constructor reads them back in the same order, and the type code is supplied again by
 * the constructor.
 */
package com.valraren.tda.components.tripdashboard.models.ui.widgets

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardWidgetLargeCarouselUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    val items: List<TripDashboardWidgetCarouselItemUiModel>,
): TripDashboardBaseWidgetUiModel(
    widgetId, sectionId, 7, title
), Parcelable {
    /**
     * A missing list from createTypedArrayList becomes an empty list, so items is never null after
     * reading. Each entry is rebuilt by the CREATOR companion of
     * TripDashboardWidgetCarouselItemUiModel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.createTypedArrayList(TripDashboardWidgetCarouselItemUiModel) ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(widgetId)
        parcel.writeString(sectionId)
        parcel.writeString(title)
        parcel.writeTypedList(items)
    }


    companion object CREATOR : Parcelable.Creator<TripDashboardWidgetLargeCarouselUiModel> {
        override fun createFromParcel(parcel: Parcel): TripDashboardWidgetLargeCarouselUiModel {
            return TripDashboardWidgetLargeCarouselUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TripDashboardWidgetLargeCarouselUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
