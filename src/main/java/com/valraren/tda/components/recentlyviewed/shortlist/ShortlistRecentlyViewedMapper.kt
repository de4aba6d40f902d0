/*
 * Builds recently viewed records from shortlist items. toExcursionDto copies an excursion item's
 * fields and flattens its optional request. toHolidayDetailEntity assembles a
 * RecentlyViewedHolidayDetailEntity from three parts built from the same holiday item:
 * HolidayDetailsExtras, a HolidaySearchFormEntity and RecentlyViewedShortListExtras. dateHelper
 * supplies both the departure date conversion and the entity timestamp.
 */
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
     * When request is null, reservationCode, hotelId, hotelName, fromDate and toDate all become
     * null, while excursionId, title, imageUrl and location are copied either way.
     */
    fun toExcursionDto(model: ShortlistExcursionItemUiModel): RecentlyViewedExcursionsDTO {
        return RecentlyViewedExcursionsDTO(
            excursionId = model.excursionId,
            reservationCode = model.request?.bookingRef,
            hotelId = model.request?.hotelId,
            hotelName = model.request?.hotelName,
            fromDate = model.request?.fromDate,
            toDate = model.request?.toDate,
            title = model.excursionName,
            imageUrl = model.imageUrl,
            location = model.location
        )
    }

    /**
     * Fields the shortlist item does not carry get fixed values: an empty country name, no
     * holiday url and zero rooms.
     */
    fun toHolidayDetailEntity(model: ShortlistHolidayItemUiModel): RecentlyViewedHolidayDetailEntity {
        // Holds the passenger counts, which appear nowhere else in the entity. packageId,
        // bookingUrl, geo, date, nights and showDepositMessage are repeated in the shortlist
        // extras below.
        val extras = HolidayDetailsExtras(
            packageId = model.packageId,
            hotelId = model.hotelId,
            geo = model.coordinate,
            bookingUrl = model.bookingUrl,
            holidayDate = model.dateLong,
            holidayNumberNights = model.numberNights,
            holidayPaxAdult = model.paxAdult,
            holidayPaxChild = model.paxChild,
            holidayPaxInfant = model.paxInfant,
            showDepositMessage = model.showDepositMessage
        )
        // The departure date comes from dateLong through dateHelper. The passenger list is one
        // fixed ADULT entry and does not follow paxAdult, paxChild or paxInfant.
        val pax = HolidaySearchFormEntity(
            departureDate = dateHelper.fromTimestamp(model.dateLong),
            passengers = listOf(Passenger("", Passenger.Type.ADULT, -1))
        )

        // Carries the display fields that only a shortlist item has: board, destination, price,
        // review text, review image and review value, plus room type.
        val recentlyViewedHolidayDetailsExtras = RecentlyViewedShortListExtras(
            packageId = model.packageId,
            hotelBoard = model.board,
            hotelDestination = model.destination,
            hotelHolidayPrice = model.price,
            holidayReviewText = model.reviewText,
            holidayReviewImageUrl = model.reviewUrl,
            holidayReviewValue = model.reviewValue,
            holidayNumberNights = model.numberNights,
            holidayDate = model.dateLong,
            roomType = model.room,
            roomCount = 0,
            showDepositMessage = model.showDepositMessage,
            bookingUrl = model.bookingUrl,
            geo = model.coordinate
        )
        // timestamp is the time of mapping, which records when the item was viewed. The holiday's
        // own date travels as holidayDate in the extras.
        return RecentlyViewedHolidayDetailEntity(
            timestamp = dateHelper.currentTimeMillis(),
            holidayPictureUrl = model.imageUrl,
            holidayName = model.hotelName,
            destinationName = model.destination,
            countryName = "",
            holidayUrl = null,
            holidayDetailsExtras = extras,
            holidaySearchFormEntity = pax,
            recentlyViewedShortListExtras = recentlyViewedHolidayDetailsExtras,
            holidayId = model.hotelId
        )
    }
}
