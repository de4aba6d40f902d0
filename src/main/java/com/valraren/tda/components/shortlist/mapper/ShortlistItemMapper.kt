/*
 * Turns shortlist items into UI models for a list, picking the holiday or the excursion mapping by
 * shortlist type. Each path keeps only items of the matching subclass and builds one UI model per
 * item. Display strings come from the string provider and the date helper. Holiday items also get
 * a status message, an "updated" text measured against the current time, and a bottom-sheet menu
 * that depends on status and booking URL. Excursion items get a fixed menu with only the delete
 * option. The mapper keeps no state of its own, so its methods can be called in any order.
 */
package com.valraren.tda.components.shortlist.mapper

import app.util.date.DateHelper
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.locale.time.TimeElapsedUtils
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat

class ShortlistItemMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val timeElapsedUtils: TimeElapsedUtils
) {

    fun toUiModels(
        shortlistType: ShortlistType,
        shortlistItems: List<ShortlistItemModel?>
    ): List<BaseShortlistItemUiModel> {
        // This when is an expression with no else branch, so the compiler requires a branch for
        // every ShortlistType value; a new type will not compile until it is mapped here.
        return when (shortlistType) {
            ShortlistType.Holidays -> mapHolidays(shortlistItems)
            ShortlistType.Excursions -> mapExcursions(shortlistItems)
        }
    }

    fun mapHolidays(shortlistItems: List<ShortlistItemModel?>):
            List<BaseShortlistItemUiModel> {
        // filterIsInstance drops null entries and items of any other subclass, so the result can
        // be shorter than the input; the remaining items keep their order.
        return shortlistItems
            .filterIsInstance<ShortlistItemModel.HotelShortlistItemModel>()
            .map { shortlistItem ->
                ShortlistHolidayItemUiModel(
                    shortlistItem.shortlistItemId,
                    shortlistItem.packageId,
                    shortlistItem.imageUrl,
                    shortlistItem.hotelName,
                    shortlistItem.hotelDestination,
                    shortlistItem.hotelBoard,
                    shortlistItem.hotelRoom,
                    shortlistItem.hotelId,
                    Coordinate(shortlistItem.hotelLat, shortlistItem.hotelLg),
                    formatDateAndNights(
                        shortlistItem.holidayDate,
                        shortlistItem.holidayNumberNights.toString()
                    ),
                    shortlistItem.holidayNumberNights,
                    "",
                    shortlistItem.holidayPrice,
                    shortlistItem.holidayReviewImageUrl,
                    shortlistItem.holidayReviewText,
                    shortlistItem.holidayReviewValue,
                    shortlistItem.shortlistItemStatus,
                    getStatusMessage(shortlistItem.shortlistItemStatus),
                    formatUpdatedTime(shortlistItem.timestamp),
                    bookingUrl = shortlistItem.bookingUrl,
                    holidayDateLong = shortlistItem.holidayDate,
                    holidayPaxAdult = shortlistItem.holidayPaxAdult,
                    holidayPaxChild = shortlistItem.holidayPaxChild,
                    holidayPaxInfant = shortlistItem.holidayPaxInfant,
                    holidaySearchId = shortlistItem.searchId,
                    showDepositMessage = shortlistItem.showDepositMessage,
                    searchType = shortlistItem.searchType,
                    options = buildBottomSheetOptions(shortlistItem)
                )
            }
    }

    fun mapExcursions(shortlistItems: List<ShortlistItemModel?>):
            List<BaseShortlistItemUiModel> {
        // Null entries and hotel items are dropped here, just as the holiday path drops
        // excursions.
        return shortlistItems
            .filterIsInstance<ShortlistItemModel.ExcursionShortlist>()
            .map { shortlist ->
                val (price, label) = buildPriceLabels(shortlist)
                // Both location and destination take shortlist.location, and transfer is null when
                // the excursion has no transfer.
                ShortlistExcursionItemUiModel(
                    shortlistItemId = shortlist.shortlistItemId,
                    excursionId = shortlist.excursionId,
                    imageUrl = shortlist.image,
                    excursionName = shortlist.title,
                    location = shortlist.location,
                    transfer = getTransferText(shortlist),
                    price = price,
                    priceSufix = label,
                    destination = shortlist.location,
                    request = shortlist.request,
                    options = defaultOptions(),
                )
            }
    }

    /**
     * The result depends on when mapping runs, because the stored timestamp is compared with the
     * current time and TimeElapsedUtils phrases the gap.
     */
    fun formatUpdatedTime(timestamp: Long): String {
        val dateThen = dateHelper.fromTimestamp(timestamp)
        val timeUpdated = dateHelper.getNow()
        return timeElapsedUtils.formatTimeAgo(dateThen, timeUpdated)
    }

    fun formatDateAndNights(timestamp: Long, numNights: String): String {
        // A zero timestamp or an empty night count gives an empty string. From mapHolidays the
        // count comes from toString and is never empty, so there only a zero timestamp gives empty
        // text.
        if (timestamp == 0L || numNights.isEmpty()) {
            return ""
        }
        val date = dateHelper.fromTimestamp(timestamp)
        val dateFormatted = dateHelper.getStringFromDate(date, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
        // Each key is the placeholder text with its square brackets backslash-escaped. It is
        // paired with the formatted date or with the night count, for example "7".
        return stringProvider.getStringWithPairs(
            R.string.shortlist_item_date,
            androidx.core.util.Pair("\\[from_date\\]", dateFormatted),
            androidx.core.util.Pair("\\[number_of_nights\\]", numNights)
        )
    }

    /**
     * The price and the per-person text are joined by one space, so a price of 25 gives "25 "
     * followed by that text. The shortlist price label is returned on its own as the suffix.
     */
    fun buildPriceLabels(shortlist: ShortlistItemModel.ExcursionShortlist): Pair<String, String> {
        val price = "${shortlist.price} ${stringProvider.getString(R.string.excursions_per_person)}"
        val label = stringProvider.getString(R.string.excursions_shortlist_price)
        return price to label
    }

    fun getTransferText(it: ShortlistItemModel.ExcursionShortlist) =
        if (it.transfer) {
            stringProvider.getString(R.string.excursions_transfer_included)
        } else {
            null
        }

    /**
     * Only EXPIRED and INVALID_DATE have a message; every other status id gives an empty string.
     */
    fun getStatusMessage(holidayStatus: Int): String {
        return when {
            holidayStatus == ShortlistStatus.EXPIRED.statusId -> stringProvider.getString(R.string.shortlist_item_not_available)
            holidayStatus == ShortlistStatus.INVALID_DATE.statusId -> stringProvider.getString(R.string.shortlist_item_dates_expired)
            else -> ""
        }
    }

    fun buildBottomSheetOptions(item: ShortlistItemModel.HotelShortlistItemModel):
            List<BottomSheetOption> {
        val shortlistMenuOptions = mutableListOf<BottomSheetOption>()
        val holidayExpirationOrInvalidated = item.shortlistItemStatus == ShortlistStatus.INVALID_DATE.statusId ||
                item.shortlistItemStatus == ShortlistStatus.EXPIRED.statusId
        // At most one of SHARE_HOLIDAY or SEARCH_AGAIN is added. Share needs a non-empty booking
        // URL on an item that is neither expired nor invalid, and search again needs an expired or
        // invalid item. A current item with no URL gets neither.
        when {
            !item.bookingUrl.isNullOrEmpty() && !holidayExpirationOrInvalidated -> {
                shortlistMenuOptions.add(BottomSheetOption.SHARE_HOLIDAY)
            }
            holidayExpirationOrInvalidated -> shortlistMenuOptions.add(BottomSheetOption.SEARCH_AGAIN)
        }
        // DELETE_HOLIDAY is always added last, so the list is never empty.
        shortlistMenuOptions.add(BottomSheetOption.DELETE_HOLIDAY)
        return shortlistMenuOptions
    }

    /**
     * Excursions get only the delete option, whatever their status.
     */
    fun defaultOptions() = listOf(BottomSheetOption.DELETE_HOLIDAY)
}
