/*
 * Holds everything a hotel search result card binds to and lets it cross Android component
 * boundaries as a Parcelable. Every property has a default (empty strings and lists, default-built
 * nested models, zero counts, shortlistId of -1), so a card can be built from any subset. The
 * Parcel constructor reads values in the exact order writeToParcel writes them, and CREATOR routes
 * unparcelling through that constructor. equals, hashCode and toString cover the same 22
 * properties, so two cards with equal content compare and hash alike.
 */
package com.valraren.tda.core.paging

import android.os.Parcel
import android.os.Parcelable
import app.parcel.getBoolean
import app.parcel.putBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Deal
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.components.search.results.list.models.ui.Price
import com.valraren.tda.core.routes.ScreenLauncher
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import com.valraren.tda.data.models.search.result.Review

/**
 * Contains all data required for binding to hotel search result card
 */
class ResultCard(

    val packageId: String = "",

    val screen: ScreenLauncher? = null,

    val images: List<CarouselImageViewModel> = listOf(),

    val hotelInfo: Hotel = Hotel(),

    val hotelBrandBanner: HotelBrandBanner = HotelBrandBanner(),

    val optionalInfo: String = "",

    val reviews: List<Review> = listOf(),

    val location: String = "",

    val priceInfo: Price = Price(),

    val urgencyMessage: String = "",

    val deal: Deal = Deal(),

    val roomUrgencyMessage: String = "",

    val roomUrgencyTooltip: String = "",

    val board: Board = Board(),

    val departureDate: Long = 0L,

    var shortlistId: Long = -1L,

    val numberOfNights: Int = 0,

    val roomType: String = "",

    val roomCount: Int = 0,

    val showDepositMessage: Boolean = false,

    val depositMessage: String = "",

    val bookingUrl: String? = null

) : BaseViewModel(-1), Parcelable {

    /**
     * Rebuilds a card field by field in the same sequence writeToParcel uses; reordering either
     * side shifts every later read onto the wrong value. A null String or Parcelable read back
     * falls to its default, except bookingUrl, which stays null. The screen value is cast with
     * as?, so anything that is not a ScreenLauncher becomes null rather than throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readValue(ScreenLauncher::class.java.classLoader) as? ScreenLauncher,
        parcel.createTypedArrayList(CarouselImageViewModel.CREATOR) ?: listOf(),
        parcel.readParcelable(Hotel::class.java.classLoader) ?: Hotel(),
        parcel.readParcelable(HotelBrandBanner::class.java.classLoader) ?: HotelBrandBanner(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(Review.CREATOR) ?: listOf(),
        parcel.readString() ?: "",
        parcel.readParcelable(Price::class.java.classLoader) ?: Price(),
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
        parcel.getBoolean(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    /**
     * Writes values in constructor order. Nested models go through writeParcelable and lists
     * through writeTypedList, so each must match the reading call used in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(packageId)
        // writeValue tags the value's type, which is why the constructor reads it back with
        // readValue and a class loader, and why a null screen survives the round trip.
        parcel.writeValue(screen)
        parcel.writeTypedList(images)
        parcel.writeParcelable(hotelInfo, flags)
        parcel.writeParcelable(hotelBrandBanner, flags)
        parcel.writeString(optionalInfo)
        parcel.writeTypedList(reviews)
        parcel.writeString(location)
        parcel.writeParcelable(priceInfo, flags)
        parcel.writeString(urgencyMessage)
        parcel.writeParcelable(deal, flags)
        parcel.writeString(roomUrgencyMessage)
        parcel.writeString(roomUrgencyTooltip)
        parcel.writeParcelable(board, flags)
        parcel.writeLong(departureDate)
        parcel.writeLong(shortlistId)
        parcel.writeInt(numberOfNights)
        parcel.writeString(roomType)
        parcel.writeInt(roomCount)
        // Paired with getBoolean in the Parcel constructor; the two must stay matched for the
        // boolean and every later field to line up.
        parcel.putBoolean(showDepositMessage)
        parcel.writeString(depositMessage)
        parcel.writeString(bookingUrl)
    }

    /**
     * Value equality over every property; the identity check returns early, and lists compare
     * element by element in order, so the same reviews in a different order make cards unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is check, so an instance of a ResultCard subclass can compare equal to a plain
        // ResultCard with the same values.
        if (other !is ResultCard) return false
        return packageId == other.packageId &&
            screen == other.screen &&
            images == other.images &&
            hotelInfo == other.hotelInfo &&
            hotelBrandBanner == other.hotelBrandBanner &&
            optionalInfo == other.optionalInfo &&
            reviews == other.reviews &&
            location == other.location &&
            priceInfo == other.priceInfo &&
            urgencyMessage == other.urgencyMessage &&
            deal == other.deal &&
            roomUrgencyMessage == other.roomUrgencyMessage &&
            roomUrgencyTooltip == other.roomUrgencyTooltip &&
            board == other.board &&
            departureDate == other.departureDate &&
            shortlistId == other.shortlistId &&
            numberOfNights == other.numberOfNights &&
            roomType == other.roomType &&
            roomCount == other.roomCount &&
            showDepositMessage == other.showDepositMessage &&
            depositMessage == other.depositMessage &&
            bookingUrl == other.bookingUrl
    }

    /**
     * Folds every property compared in equals with the usual multiply-by-31 chain, keeping equal
     * cards at equal hashes. Because shortlistId is a var and is included, reassigning it changes
     * the hash of a card already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = packageId.hashCode()
        result = 31 * result + (screen?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + hotelInfo.hashCode()
        result = 31 * result + hotelBrandBanner.hashCode()
        result = 31 * result + optionalInfo.hashCode()
        result = 31 * result + reviews.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + priceInfo.hashCode()
        result = 31 * result + urgencyMessage.hashCode()
        result = 31 * result + deal.hashCode()
        result = 31 * result + roomUrgencyMessage.hashCode()
        result = 31 * result + roomUrgencyTooltip.hashCode()
        result = 31 * result + board.hashCode()
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + shortlistId.hashCode()
        // Int properties are added as they are, without hashCode. Two cards differing only in
        // roomCount, 1 versus 2, end up with hashes that differ by 31 cubed, 29791, because three
        // more steps multiply by 31 afterwards.
        result = 31 * result + numberOfNights
        result = 31 * result + roomType.hashCode()
        result = 31 * result + roomCount
        // A boolean contributes 1 or 0, and the nullable screen and bookingUrl contribute 0 when
        // null.
        result = 31 * result + (if (showDepositMessage) 1 else 0)
        result = 31 * result + depositMessage.hashCode()
        result = 31 * result + (bookingUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists all 22 properties in declaration order; nested values and list elements print through
     * their own toString.
     */
    override fun toString(): String {
        return "ResultCard(" +
            "packageId=$packageId, " +
            "screen=$screen, " +
            "images=$images, " +
            "hotelInfo=$hotelInfo, " +
            "hotelBrandBanner=$hotelBrandBanner, " +
            "optionalInfo=$optionalInfo, " +
            "reviews=$reviews, " +
            "location=$location, " +
            "priceInfo=$priceInfo, " +
            "urgencyMessage=$urgencyMessage, " +
            "deal=$deal, " +
            "roomUrgencyMessage=$roomUrgencyMessage, " +
            "roomUrgencyTooltip=$roomUrgencyTooltip, " +
            "board=$board, " +
            "departureDate=$departureDate, " +
            "shortlistId=$shortlistId, " +
            "numberOfNights=$numberOfNights, " +
            "roomType=$roomType, " +
            "roomCount=$roomCount, " +
            "showDepositMessage=$showDepositMessage, " +
            "depositMessage=$depositMessage, " +
            "bookingUrl=$bookingUrl" +
            ")"
    }

    /**
     * Named CREATOR so the platform can find it when unparcelling ResultCard.
     */
    companion object CREATOR : Parcelable.Creator<ResultCard> {
        override fun createFromParcel(parcel: Parcel): ResultCard {
            return ResultCard(parcel)
        }

        /**
         * Returns slots that are all null; callers fill them.
         */
        override fun newArray(size: Int): Array<ResultCard?> {
            return arrayOfNulls(size)
        }
    }
}
