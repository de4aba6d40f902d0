/*
 * A Parcelable UI model for one recently viewed excursion, with MY_RECENTLY_VIEWED_EXCURSION
 * passed to BaseViewModel as its type. Writing and reading follow the same order: base state
 * first, then id, title, image URL, date and location.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class RecentlyViewedExcursionUiModel : BaseViewModel {

    val excursionId: String
    val title: String
    val imageUrl: String
    val date: String
    val location: String

    /**
     * Only excursionId is required; the other fields default to empty strings.
     */
    constructor(
        excursionId: String,
        title: String = "",
        imageUrl: String = "",
        date: String = "",
        location: String = ""
    ) : super(MY_RECENTLY_VIEWED_EXCURSION) {
        this.excursionId = excursionId
        this.title = title
        this.imageUrl = imageUrl
        this.date = date
        this.location = location
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes an empty string, so no field is ever null.
        excursionId = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        imageUrl = parcel.readString().orEmpty()
        date = parcel.readString().orEmpty()
        location = parcel.readString().orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base state is written first because the parcel constructor reads it through
        // super(parcel) before its own fields. Changing either order shifts every field.
        super.writeToParcel(parcel, flags)
        parcel.writeString(excursionId)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(date)
        parcel.writeString(location)
    }

    /**
     * Named CREATOR so that it serves as the Parcelable creator that reads this class from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<RecentlyViewedExcursionUiModel> {

        const val MY_RECENTLY_VIEWED_EXCURSION = 777778

        override fun createFromParcel(parcel: Parcel): RecentlyViewedExcursionUiModel {
            return RecentlyViewedExcursionUiModel(parcel)
        }

        override fun newArray(size: Int): Array<RecentlyViewedExcursionUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
