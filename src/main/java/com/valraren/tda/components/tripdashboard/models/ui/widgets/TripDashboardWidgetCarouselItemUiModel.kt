/*
 * Holds one carousel entry made of a title, an image and a target string, and writes it into an
 * Android Parcel as three strings in a fixed order. The CREATOR companion rebuilds an entry, which
 * lets the widget models carry lists of entries through writeTypedList and createTypedArrayList.
 */
package com.valraren.tda.components.tripdashboard.models.ui.widgets

import android.os.Parcel
import android.os.Parcelable

data class TripDashboardWidgetCarouselItemUiModel(
    val title: String,
    val image: String,
    val target: String,
): Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them, and turns any null string
     * into an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(target)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripDashboardWidgetCarouselItemUiModel> {
        override fun createFromParcel(parcel: Parcel): TripDashboardWidgetCarouselItemUiModel {
            return TripDashboardWidgetCarouselItemUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TripDashboardWidgetCarouselItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
