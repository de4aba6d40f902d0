/*
 * Holds the display data for one holiday search result and lets Android pass it between components
 * as a Parcelable. writeToParcel writes the base-class state and then each field in declaration
 * order. The Parcel constructor reads the fields back in that same order. The CREATOR companion
 * rebuilds instances through that constructor and also holds the shortlist sentinel values. Adding
 * or reordering a field means changing both sides in step, or later reads take the wrong values.
 */
package com.valraren.tda.components.search.results.common.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.Review

/**
 * Model class used in ui.
 */
open class HolidaySearchResultsUiModel(
    open val packageId: String = "",
    open val image: CarouselImageViewModel? = null,
    open val screen: ScreenLauncher? = null,
    open val location: String = "",
    open val departureDate: Long = 0,
    open val showDepositMessage: Boolean = false,
    open val reviews: List<Review> = listOf(),
    open var shortlistId: Long = SHORTLIST_NOT_ACTIVE, // -1 = not set, -2 = not active, otherwise shortlist id
    open val hotelInfo: Hotel = Hotel(),
    open val roomType: String = "",
    open val priceTextForShortlist: String = "",
    open val board: Board = Board(),
    open val numberOfNights: Int = 0,
    open val roomCount: Int = 0,
    open val bookingUrl: String? = null,
) : BaseViewModel(-1), Parcelable {

    /**
     * Fills in defaults when a read comes back empty. Null strings become "", an unreadable image
     * or screen becomes null, and missing reviews become an empty list. A missing hotel or board
     * becomes a new default instance. bookingUrl is also read as "" when null, so a null
     * bookingUrl comes back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readValue(CarouselImageViewModel::class.java.classLoader) as? CarouselImageViewModel,
        parcel.readValue(ScreenLauncher::class.java.classLoader) as? ScreenLauncher,
        parcel.readString() ?: "",
        parcel.readLong(),
        readBoolean(parcel),
        parcel.createTypedArrayList(Review.CREATOR) ?: emptyList(),
        parcel.readLong(),
        parcel.readParcelable<Hotel>(Hotel::class.java.classLoader) ?: Hotel(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable<Board>(Board::class.java.classLoader) ?: Board(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class writes first, ahead of this class's fields.
        super.writeToParcel(parcel, flags)
        parcel.writeString(packageId)
        // writeValue records the value's type, so readValue can rebuild it with the given class
        // loader. The as? cast then yields null for any other type.
        parcel.writeValue(image)
        parcel.writeValue(screen)
        parcel.writeString(location)
        parcel.writeLong(departureDate)
        // Paired with readBoolean from the same app.parcel helpers, so both sides encode the flag
        // the same way.
        writeBoolean(parcel, showDepositMessage)
        // Read back with createTypedArrayList(Review.CREATOR), so each Review must be Parcelable.
        parcel.writeTypedList(reviews)
        // Written as a raw long, so the sentinels -1 and -2 survive the round trip unchanged.
        parcel.writeLong(shortlistId)
        // writeParcelable stores the class name, and readParcelable needs the matching class
        // loader to rebuild it.
        parcel.writeParcelable(hotelInfo, flags)
        parcel.writeString(roomType)
        parcel.writeString(priceTextForShortlist)
        parcel.writeParcelable(board, flags)
        parcel.writeInt(numberOfNights)
        parcel.writeInt(roomCount)
        parcel.writeString(bookingUrl)
    }

    /**
     * Android looks up a static CREATOR to unparcel this type. Naming the companion CREATOR
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<HolidaySearchResultsUiModel> {
        const val SHORTLIST_NOT_SET = -1L
        /**
         * The constructor defaults shortlistId to this value rather than SHORTLIST_NOT_SET.
         */
        const val SHORTLIST_NOT_ACTIVE = -2L

        override fun createFromParcel(parcel: Parcel): HolidaySearchResultsUiModel {
            return HolidaySearchResultsUiModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<HolidaySearchResultsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
