/*
 * Holds one shortlisted holiday package for display: hotel, room, board, dates, travellers, price,
 * review and booking details, on top of the shared fields kept by BaseShortlistItemUiModel.
 * Instances come from the full constructor or from a Parcel. writeToParcel writes each field after
 * the base class's data in exactly the order the Parcel constructor reads them, so the two must
 * change together. copyWithSelection rebuilds the object with only the selection flag different,
 * and equals and hashCode cover every field on top of the base class's result.
 */
package com.valraren.tda.components.shortlist.adapter

import android.os.Parcel
import android.os.Parcelable

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption

// Aliased so that Parcel's own readBoolean/writeBoolean members do not take precedence
import app.parcel.readBoolean as readParcelBoolean
import app.parcel.writeBoolean as writeParcelBoolean

class ShortlistHolidayItemUiModel : BaseShortlistItemUiModel {

    @JvmField
    val packageId: String
    @JvmField
    val imageUrl: String
    @JvmField
    val hotelName: String
    @JvmField
    val destination: String
    @JvmField
    val board: String
    @JvmField
    val room: String
    @JvmField
    val hotelId: String
    @JvmField
    val coordinate: Coordinate
    @JvmField
    val date: String
    @JvmField
    val numberNights: Int
    @JvmField
    val pax: String
    @JvmField
    val price: String
    @JvmField
    val reviewUrl: String
    @JvmField
    val reviewText: String
    @JvmField
    val reviewValue: String
    @JvmField
    val statusText: String
    @JvmField
    val updateTime: String
    /**
     * The only nullable field; unlike the String fields, it is read from a Parcel without orEmpty,
     * so null survives a parcel round trip.
     */
    @JvmField
    val bookingUrl: String?
    @JvmField
    val dateLong: Long
    @JvmField
    val paxAdult: Int
    @JvmField
    val paxChild: Int
    @JvmField
    val paxInfant: Int
    @JvmField
    val searchId: Int
    @JvmField
    val showDepositMessage: Boolean

    /**
     * isSelected, showDepositMessage and searchType have defaults, but bookingUrl and the other
     * parameters after isSelected do not, so a caller that relies on a default must pass the later
     * arguments by name. holidayStatus, shortlistItemId, options and searchType go to the base
     * class, while holidayStatusText is stored here.
     */
    @Suppress("LongParameterList")
    constructor(
        shortlistItemId: Long,
        holidayPackageId: String,
        holidayImageUrl: String,
        holidayHotelName: String,
        holidayHotelDestination: String,
        holidayHotelBoard: String,
        holidayHotelRoom: String,
        hotelId: String,
        coordinate: Coordinate,
        holidayDate: String,
        holidayNumberNights: Int,
        holidayPax: String,
        holidayPrice: String,
        hotelReviewUrl: String,
        hotelReviewText: String,
        hotelReviewValue: String,
        holidayStatus: Int,
        holidayStatusText: String,
        holidayUpdateTime: String,
        isSelected: Boolean = false,
        bookingUrl: String?,
        holidayDateLong: Long,
        holidayPaxAdult: Int,
        holidayPaxChild: Int,
        holidayPaxInfant: Int,
        holidaySearchId: Int,
        showDepositMessage: Boolean = false,
        searchType: Int = -1,
        options: List<BottomSheetOption>
    ) : super(
        isSelected, shortlistItemId, holidayStatus,
        1, options, searchType
    ) {
        this.packageId = holidayPackageId
        this.imageUrl = holidayImageUrl
        this.hotelName = holidayHotelName
        this.destination = holidayHotelDestination
        this.board = holidayHotelBoard
        this.room = holidayHotelRoom
        this.hotelId = hotelId
        this.coordinate = coordinate
        this.date = holidayDate
        this.numberNights = holidayNumberNights
        this.pax = holidayPax
        this.price = holidayPrice
        this.reviewUrl = hotelReviewUrl
        this.reviewText = hotelReviewText
        this.reviewValue = hotelReviewValue
        this.statusText = holidayStatusText
        this.updateTime = holidayUpdateTime
        this.bookingUrl = bookingUrl
        this.dateLong = holidayDateLong
        this.paxAdult = holidayPaxAdult
        this.paxChild = holidayPaxChild
        this.paxInfant = holidayPaxInfant
        this.searchId = holidaySearchId
        this.showDepositMessage = showDepositMessage
    }

    /**
     * super(parcel) consumes the base class's data first; each read below must match the type and
     * position of its write in writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // Consumes the long that writeToParcel writes for shortlistItemId; the value is not stored
        // here, but skipping the read would shift every following field.
        parcel.readLong()
        // readString can return null; orEmpty turns that into "", so these String fields are never
        // null after unparcelling.
        packageId = parcel.readString().orEmpty()
        imageUrl = parcel.readString().orEmpty()
        hotelName = parcel.readString().orEmpty()
        destination = parcel.readString().orEmpty()
        board = parcel.readString().orEmpty()
        room = parcel.readString().orEmpty()
        hotelId = parcel.readString().orEmpty()
        // Coordinate's own class loader is used to locate its CREATOR; a null read makes
        // requireNotNull throw IllegalArgumentException rather than leaving the field null.
        coordinate = requireNotNull(
            parcel.readParcelable<Coordinate>(
                Coordinate::class.java.classLoader
            )
        )
        date = parcel.readString().orEmpty()
        numberNights = parcel.readInt()
        pax = parcel.readString().orEmpty()
        price = parcel.readString().orEmpty()
        reviewUrl = parcel.readString().orEmpty()
        reviewText = parcel.readString().orEmpty()
        reviewValue = parcel.readString().orEmpty()
        statusText = parcel.readString().orEmpty()
        updateTime = parcel.readString().orEmpty()
        // Consumes the selection flag written at this position; the value is not kept here, but
        // the read keeps bookingUrl and every later field aligned.
        parcel.readParcelBoolean()
        bookingUrl = parcel.readString()
        dateLong = parcel.readLong()
        paxAdult = parcel.readInt()
        paxChild = parcel.readInt()
        paxInfant = parcel.readInt()
        searchId = parcel.readInt()
        showDepositMessage = parcel.readParcelBoolean()
    }

    fun getCoordinate(): Coordinate = coordinate

    /**
     * Copies every field and changes only the selection flag.
     */
    override fun copyWithSelection(isSelected: Boolean): BaseShortlistItemUiModel =
        ShortlistHolidayItemUiModel(
            shortlistItemId,
            packageId,
            imageUrl,
            hotelName,
            destination,
            board,
            room,
            hotelId,
            coordinate,
            date,
            numberNights,
            pax,
            price,
            reviewUrl,
            reviewText,
            reviewValue,
            status,
            statusText,
            updateTime,
            isSelected,
            bookingUrl,
            dateLong,
            paxAdult,
            paxChild,
            paxInfant,
            searchId,
            showDepositMessage,
            searchType,
            options
        )

    /**
     * isSelected takes part in equality, so toggling selection through copyWithSelection yields an
     * object that is not equal to the original. Any field added here must also be added to
     * hashCode to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        // Identity short-circuit, then the type check, which also smart-casts other so its fields
        // can be read.
        if (this === other) return true
        if (other !is ShortlistHolidayItemUiModel) return false
        // The base comparison must pass before any holiday field is checked; shortlistItemId,
        // searchType and options, which come from the base class, are compared again below.
        if (!super.equals(other)) return false

        if (shortlistItemId != other.shortlistItemId) return false
        if (packageId != other.packageId) return false
        if (imageUrl != other.imageUrl) return false
        if (hotelName != other.hotelName) return false
        if (destination != other.destination) return false
        if (board != other.board) return false
        if (room != other.room) return false
        if (hotelId != other.hotelId) return false
        if (coordinate != other.coordinate) return false
        if (date != other.date) return false
        if (numberNights != other.numberNights) return false
        if (pax != other.pax) return false
        if (price != other.price) return false
        if (reviewUrl != other.reviewUrl) return false
        if (reviewText != other.reviewText) return false
        if (reviewValue != other.reviewValue) return false
        if (statusText != other.statusText) return false
        if (updateTime != other.updateTime) return false
        if (isSelected != other.isSelected) return false
        if (bookingUrl != other.bookingUrl) return false
        if (dateLong != other.dateLong) return false
        if (paxAdult != other.paxAdult) return false
        if (paxChild != other.paxChild) return false
        if (paxInfant != other.paxInfant) return false
        if (searchId != other.searchId) return false
        if (showDepositMessage != other.showDepositMessage) return false
        if (searchType != other.searchType) return false
        // List equality compares the options element by element, in order.
        if (options != other.options) return false

        return true
    }

    fun getBookingUrl(): String? = bookingUrl

    fun getHotelName(): String = hotelName

    fun getShowDepositMessage(): Boolean = showDepositMessage

    /**
     * Starts from the base class's hash and folds in each field with multiplier 31 in the same
     * order as equals, so equal objects hash equally. Int fields are added directly: with result
     * r, numberNights 7 gives 31 * r + 7, and overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + shortlistItemId.hashCode()
        result = 31 * result + packageId.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + hotelName.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + board.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + hotelId.hashCode()
        result = 31 * result + coordinate.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + numberNights
        result = 31 * result + pax.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + reviewUrl.hashCode()
        result = 31 * result + reviewText.hashCode()
        result = 31 * result + reviewValue.hashCode()
        result = 31 * result + statusText.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + isSelected.hashCode()
        // bookingUrl is nullable; Kotlin's hashCode on a null reference returns 0, so a missing
        // URL contributes 31 * result + 0.
        result = 31 * result + bookingUrl.hashCode()
        result = 31 * result + dateLong.hashCode()
        result = 31 * result + paxAdult
        result = 31 * result + paxChild
        result = 31 * result + paxInfant
        result = 31 * result + searchId
        result = 31 * result + showDepositMessage.hashCode()
        result = 31 * result + searchType
        result = 31 * result + options.hashCode()
        return result
    }

    fun getDate(): String = date

    fun getDateLong(): Long = dateLong

    fun getDestination(): String = destination

    fun getImageUrl(): String = imageUrl

    fun getPackageId(): String = packageId

    fun getNumberNights(): Int = numberNights

    fun getPaxAdult(): Int = paxAdult

    fun getPaxChild(): Int = paxChild

    fun getPaxInfant(): Int = paxInfant

    fun getPrice(): String = price

    fun getReviewText(): String = reviewText

    fun getReviewUrl(): String = reviewUrl

    fun getReviewValue(): String = reviewValue

    fun getRoom(): String = room

    fun getSearchId(): Int = searchId

    fun getStatusText(): String = statusText

    fun getUpdateTime(): String = updateTime

    fun getBoard(): String = board

    fun getHotelId(): String = hotelId

    /**
     * Writes the base class's data first, then this class's fields in the order the Parcel
     * constructor reads them. The long for shortlistItemId and the isSelected flag are written
     * here even though that constructor reads and drops them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(shortlistItemId)
        parcel.writeString(packageId)
        parcel.writeString(imageUrl)
        parcel.writeString(hotelName)
        parcel.writeString(destination)
        parcel.writeString(board)
        parcel.writeString(room)
        parcel.writeString(hotelId)
        // flags is passed through, so Coordinate's own writeToParcel receives the same flags.
        parcel.writeParcelable(coordinate, flags)
        parcel.writeString(date)
        parcel.writeInt(numberNights)
        parcel.writeString(pax)
        parcel.writeString(price)
        parcel.writeString(reviewUrl)
        parcel.writeString(reviewText)
        parcel.writeString(reviewValue)
        parcel.writeString(statusText)
        parcel.writeString(updateTime)
        // Written with the same helper that the Parcel constructor uses to read it back, so both
        // sides agree on how the boolean is encoded.
        parcel.writeParcelBoolean(isSelected)
        parcel.writeString(bookingUrl)
        parcel.writeLong(dateLong)
        parcel.writeInt(paxAdult)
        parcel.writeInt(paxChild)
        parcel.writeInt(paxInfant)
        parcel.writeInt(searchId)
        parcel.writeParcelBoolean(showDepositMessage)
    }

    /**
     * The companion is named CREATOR, so it is exposed as the static CREATOR field that Android's
     * Parcelable mechanism looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ShortlistHolidayItemUiModel> {
        override fun createFromParcel(parcel: Parcel): ShortlistHolidayItemUiModel {
            return ShortlistHolidayItemUiModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for callers that unparcel
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<ShortlistHolidayItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
