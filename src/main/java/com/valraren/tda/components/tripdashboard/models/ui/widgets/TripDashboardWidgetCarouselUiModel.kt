/*
 * Carousel widget whose type code comes from the caller instead of being fixed, and which carries
 * a list of carousel entries. It writes its fields as three strings, an int and a typed list. Its
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package com.valraren.tda.components.tripdashboard.models.ui.widgets

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardWidgetCarouselUiModel(
    override val widgetId: String,
    override val sectionId: String,
    override val title: String,
    override val widgetType: Int,
    val itemUiModels: List<TripDashboardWidgetCarouselItemUiModel>,
): TripDashboardBaseWidgetUiModel(
    widgetId, sectionId, widgetType, title
), Parcelable {
    /**
     * A null string comes back as an empty string, and a missing list comes back as an empty list.
     * Each list entry is rebuilt through the CREATOR companion of the item class.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.createTypedArrayList(TripDashboardWidgetCarouselItemUiModel) ?: emptyList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(widgetId)
        parcel.writeString(sectionId)
        parcel.writeString(title)
        parcel.writeInt(widgetType)
        // For example, two entries are written as a count followed by each entry written through
        // its own writeToParcel.
        parcel.writeTypedList(itemUiModels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripDashboardWidgetCarouselUiModel> {
        override fun createFromParcel(parcel: Parcel): TripDashboardWidgetCarouselUiModel {
            return TripDashboardWidgetCarouselUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TripDashboardWidgetCarouselUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
