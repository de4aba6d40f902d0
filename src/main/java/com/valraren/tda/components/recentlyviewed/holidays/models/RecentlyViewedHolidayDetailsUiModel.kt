/*
 * Holds the display fields of one recently viewed holiday as a list item and flattens them to and
 * from an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * the two must change together. The item type passed to BaseViewModel comes from the nested Types
 * constant.
 */
package com.valraren.tda.components.recentlyviewed.holidays.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.getBoolean
import app.parcel.putBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.components.search.flight.common.models.Passenger

data class RecentlyViewedHolidayDetailsUiModel(
    val holidayId: String,
    val hotelName: String,
    val location: String,
    val shortlistExtras: RecentlyViewedShortListExtras?,
    val passengers: List<Passenger>,
    val passengersText: String,
    val dateAndValidation: Pair<String, Boolean>,
    val imageUrl: String,
    var shortlistId: Long = SHORTLIST_NOT_ACTIVE
) : BaseViewModel(CREATOR.Types.MY_RECENTLY_VIEWED_HOLIDAY) {

    /**
     * Null strings from the parcel become empty strings and a null passenger list becomes an empty
     * list, so every non-null field gets a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readParcelable(RecentlyViewedShortListExtras::class.java.classLoader),
        parcel.createTypedArrayList(Passenger.CREATOR) ?: emptyList(),
        parcel.readString().orEmpty(),
        Pair(parcel.readString().orEmpty(), parcel.getBoolean()),
        parcel.readString().orEmpty(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(holidayId)
        parcel.writeString(hotelName)
        parcel.writeString(location)
        parcel.writeParcelable(shortlistExtras, flags)
        parcel.writeTypedList(passengers)
        parcel.writeString(passengersText)
        parcel.writeString(dateAndValidation.first)
        // The Pair is written as a string followed by a boolean, and the constructor rebuilds it
        // from those two reads in the same order.
        parcel.putBoolean(dateAndValidation.second)
        parcel.writeString(imageUrl)
        parcel.writeLong(shortlistId)
    }

    companion object CREATOR : Parcelable.Creator<RecentlyViewedHolidayDetailsUiModel> {
        /**
         * These are negative sentinels for shortlistId, and a model built without an explicit id
         * starts at SHORTLIST_NOT_ACTIVE.
         */
        const val SHORTLIST_NOT_ACTIVE = -2L
        const val SHORTLIST_NOT_SET = -1L

        override fun createFromParcel(parcel: Parcel): RecentlyViewedHolidayDetailsUiModel {
            return RecentlyViewedHolidayDetailsUiModel(parcel)
        }

        override fun newArray(size: Int): Array<RecentlyViewedHolidayDetailsUiModel?> {
            return arrayOfNulls(size)
        }

        class Types {
            companion object {
                const val MY_RECENTLY_VIEWED_HOLIDAY = 777777
            }
        }
    }
}
