package com.valraren.tda.components.recentlyviewed.shortlist

import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RecentlyViewedShortListExtras
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsDTO
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import app.util.date.DateHelper

/**
 * Mapper from shortlist items to recently viewed items.
 * */
class ShortlistRecentlyViewedMapper(
    private val dateHelper: DateHelper
) {

    /**
     * Booking and hotel fields come from the optional request and are all null when it is absent.
     */
    fun toExcursionDto(model: ShortlistExcursionItemUiModel): RecentlyViewedExcursionsDTO {
        return RecentlyViewedExcursionsDTO(
            excursionId = model.excursionId,
            bookingId = model.request?.bookingRef,
            hotelId = model.request?.hotelId,
            hotelName = model.request?.hotelName,
            departureDate = model.request?.fromDate,
            returnDate = model.request?.toDate,
            excursionName = model.excursionName,
            imageUrl = model.imageUrl,
            location = model.location
        )
    }

    /**
     * Fields the shortlist item does not carry get fixed values: a null booking token and channel,
     * an empty user id, holiday type and seasons, and zero bedrooms.
     */
    fun toHolidayDetailEntity(model: ShortlistHolidayItemUiModel): RecentlyViewedHolidayDetailEntity {
        val extras = HolidayDetailsExtras(
            client = model.client,
            hotelId = model.hotelId,
            bookingToken = null,
            coordinate = model.coordinate,
            userId = "",
            channel = null,
            bookingUrl = model.bookingUrl,
            dateLong = model.dateLong,
            numberNights = model.numberNights,
            paxAdult = model.paxAdult,
            paxChild = model.paxChild,
            paxInfant = model.paxInfant,
            showDepositMessage = model.showDepositMessage
        )
        // The search form takes the item's departure date and one fixed adult passenger. The
        // item's adult, child and infant counts are kept in extras instead.
        val pax = HolidaySearchFormEntity(
            departureDate = dateHelper.fromTimestamp(model.dateLong),
            passengers = listOf(Passenger("", Passenger.Type.ADULT, -1))
        )

        val recentlyViewedHolidayDetailsExtras = RecentlyViewedShortListExtras(
            client = model.client,
            board = model.board,
            destinationText = model.destination,
            price = model.price,
            reviewText = model.reviewText,
            reviewUrl = model.reviewUrl,
            reviewValue = model.reviewValue,
            numberNights = model.numberNights,
            dateLong = model.dateLong,
            room = model.room,
            bedrooms = 0,
            showDepositMessage = model.showDepositMessage,
            bookingUrl = model.bookingUrl,
            coordinate = model.coordinate
        )
        // date is the time of mapping, which records when the item was viewed. The holiday's own
        // date travels as dateLong in the extras.
        return RecentlyViewedHolidayDetailEntity(
            date = dateHelper.currentTimeMillis(),
            imageUrl = model.imageUrl,
            title = model.hotelName,
            destination = model.destination,
            holidayType = "",
            operatedSeasons = "",
            extras = extras,
            pax = pax,
            recentlyViewedShortListExtras = recentlyViewedHolidayDetailsExtras,
            hotelId = model.hotelId
        )
    }
}
