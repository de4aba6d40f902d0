/*
 * Holds one tile of the map results carousel, adding a holiday id, a selection flag and
 * preformatted date, price and review image text to the shared search results model, and makes it
 * Parcelable. writeToParcel and the parcel constructor must handle all twenty fields in the same
 * order with matching types, since adding or moving a field on one side alone shifts every later
 * read. The CREATOR companion sends unparcelling back to the parcel constructor.
 */
package com.valraren.tda.components.search.results.map.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.getBoolean
import app.parcel.putBoolean
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.common.models.HolidaySearchResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.Review

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the mutable
 * isSelected and shortlistId, so changing either one changes the hash of a stored tile. holidayId
 * stays here and is not passed to the parent, and roomType and board have no defaults.
 */
data class HolidaySearchMapResultsCarouselTileUiModel(
    val holidayId: Int,
    override val packageId: String = "",
    override val image: CarouselImageViewModel? = null,
    override val screen: ScreenLauncher? = null,
    override val location: String = "",
    override val departureDate: Long = 0,
    override val showDepositMessage: Boolean = false,
    override val hotelInfo: Hotel = Hotel(),
    override var shortlistId: Long = -2,
    override val reviews: List<Review> = emptyList(),
    var isSelected: Boolean = false,
    val reviewImageUrl: String = "",

    val departureDateText: String = "",
    val price: String = "",
    override val roomType: String,
    override val priceTextForShortlist: String = "",
    override val board: Board,
    override val numberOfNights: Int = 0,
    override val roomCount: Int = 0,
    override val bookingUrl: String? = null
) : HolidaySearchResultsUiModel(
    packageId = packageId,
    roomType = roomType,
    image = image,
    screen = screen,
    location = location,
    departureDate = departureDate,
    showDepositMessage = showDepositMessage,
    reviews = reviews,
    shortlistId = shortlistId,
    hotelInfo = hotelInfo,
    priceTextForShortlist = priceTextForShortlist,
    board = board,
    numberOfNights = numberOfNights,
    roomCount = roomCount,
    bookingUrl = bookingUrl
), Parcelable {
    /**
     * Null reads become defaults: a missing string becomes empty, a missing hotel or board becomes
     * Hotel() or Board(), and missing reviews become an empty list. Only image, screen and
     * bookingUrl can stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readParcelable(CarouselImageViewModel::class.java.classLoader),
        parcel.readValue(ScreenLauncher::class.java.classLoader) as? ScreenLauncher,
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.getBoolean(),
        parcel.readParcelable(Hotel::class.java.classLoader) ?: Hotel(),
        parcel.readLong(),
        parcel.createTypedArrayList(Review.CREATOR) ?: emptyList(),
        parcel.getBoolean(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readParcelable(Board::class.java.classLoader) ?: Board(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * Writes no block of the parent's own, so the parcel starts at holidayId, where the parcel
     * constructor starts reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(holidayId)
        parcel.writeString(packageId)
        parcel.writeParcelable(image, flags)
        // Written with writeValue to match the readValue and safe cast in the constructor, so a
        // value of any other type comes back as null.
        parcel.writeValue(screen)
        parcel.writeString(location)
        parcel.writeLong(departureDate)
        parcel.putBoolean(showDepositMessage)
        parcel.writeParcelable(hotelInfo, flags)
        parcel.writeLong(shortlistId)
        parcel.writeTypedList(reviews)
        parcel.putBoolean(isSelected)
        parcel.writeString(reviewImageUrl)
        parcel.writeString(departureDateText)
        parcel.writeString(price)
        parcel.writeString(roomType)
        parcel.writeString(priceTextForShortlist)
        parcel.writeParcelable(board, flags)
        parcel.writeInt(numberOfNights)
        parcel.writeInt(roomCount)
        parcel.writeString(bookingUrl)
    }

    companion object CREATOR : Parcelable.Creator<HolidaySearchMapResultsCarouselTileUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidaySearchMapResultsCarouselTileUiModel {
            return HolidaySearchMapResultsCarouselTileUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidaySearchMapResultsCarouselTileUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
