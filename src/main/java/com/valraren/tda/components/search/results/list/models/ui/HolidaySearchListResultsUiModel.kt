/*
 * Holds one holiday package shown in the search results list, adding list-only fields such as
 * price, deal, urgency and deposit texts to the shared results model. It is Parcelable so it can
 * be passed in a Bundle or Intent. The parcel constructor and writeToParcel must handle the fields
 * in the same order, and the companion CREATOR sends Android's unparcelling to that constructor.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.common.models.HolidaySearchResultsUiModel
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import com.valraren.tda.data.models.search.result.Review

/**
 * Properties marked override are stored here and some of them are also forwarded to the
 * HolidaySearchResultsUiModel constructor, so the values the superclass sees match this copy.
 */
data class HolidaySearchListResultsUiModel(
    override val packageId: String = "",
    override val screen: ScreenLauncher? = null,
    override val image: CarouselImageViewModel? = null,
    override val hotelInfo: Hotel = Hotel(),
    val hotelBrandBanner: HotelBrandBanner? = null,
    val optionalInfo: String = "",
    override val reviews: List<Review> = listOf(),
    override val location: String = "",
    val priceInfo: Price = Price(),
    override val priceTextForShortlist: String = "",
    val urgencyMessage: String = "",
    val deal: Deal = Deal(),
    val roomUrgencyMessage: String = "",
    val roomUrgencyTooltip: String = "",
    override  val board: Board = Board(),
    override val departureDate: Long = 0L,
    override var shortlistId: Long = -2L,
    override val numberOfNights: Int = 0,
    override val roomType: String = "",
    override val roomCount: Int = 0,
    override val showDepositMessage: Boolean = false,
    val depositMessage: String = "",
    override val bookingUrl: String? = null
) : HolidaySearchResultsUiModel(
    packageId = packageId,
    image = image,
    screen = screen,
    location = location,
    departureDate = departureDate,
    showDepositMessage = showDepositMessage,
    reviews = reviews,
    shortlistId = shortlistId,
    hotelInfo = hotelInfo,
    roomType = roomType
), Parcelable {
    /**
     * Reads values by position, in exactly the order writeToParcel writes them, so changing one
     * side without the other shifts every later read. Null strings come back as "" and null
     * parcelables as new default instances. Only screen and image can end up null, because the as?
     * cast yields null when the value is absent or of another type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readValue(ScreenLauncher::class.java.classLoader) as? ScreenLauncher,
        parcel.readValue(CarouselImageViewModel::class.java.classLoader) as? CarouselImageViewModel,
        parcel.readParcelable(Hotel::class.java.classLoader) ?: Hotel(),
        parcel.readParcelable(HotelBrandBanner::class.java.classLoader) ?: HotelBrandBanner(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Review.CREATOR) ?: listOf(),
        parcel.readString() ?: "",
        parcel.readParcelable(Price::class.java.classLoader) ?: Price(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(Deal::class.java.classLoader) ?: Deal(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(Board::class.java.classLoader) ?: Board(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(packageId)
        // writeValue records the value's type along with it, which is what lets readValue with the
        // class loader rebuild it on the other side.
        parcel.writeValue(screen)
        parcel.writeValue(image)
        parcel.writeParcelable(hotelInfo, flags)
        parcel.writeParcelable(hotelBrandBanner, flags)
        parcel.writeString(optionalInfo)
        // Pairs with createTypedArrayList(Review.CREATOR), which rebuilds each Review through that
        // creator.
        parcel.writeTypedList(reviews)
        parcel.writeString(location)
        parcel.writeParcelable(priceInfo, flags)
        parcel.writeString(priceTextForShortlist)
        parcel.writeString(urgencyMessage)
        parcel.writeParcelable(deal, flags)
        parcel.writeString(roomUrgencyMessage)
        parcel.writeString(roomUrgencyTooltip)
        parcel.writeParcelable(board, flags)
        // Written as raw longs, so both values survive unchanged, including the default
        // shortlistId of -2.
        parcel.writeLong(departureDate)
        parcel.writeLong(shortlistId)
        parcel.writeInt(numberOfNights)
        parcel.writeString(roomType)
        parcel.writeInt(roomCount)
        parcel.writeBoolean(showDepositMessage)
        parcel.writeString(depositMessage)
        parcel.writeString(bookingUrl)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<HolidaySearchListResultsUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidaySearchListResultsUiModel {
            return HolidaySearchListResultsUiModel(parcel)
        }

        /**
         * Returns an array of nulls sized to the request.
         */
        override fun newArray(size: Int): Array<HolidaySearchListResultsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
