package com.valraren.tda.components.shortlist

import android.app.Application
import app.core.system.providers.ContextHolder
import app.util.date.DateUtilsHolder
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.mapper.ShortlistItemMapper
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.locale.time.TimeElapsedUtils
import com.valraren.tda.core.resources.StringProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Shortlist job: a saved holiday that is no longer offered is flagged and can only be searched
 * again or deleted; a valid one with a booking link can be shared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortlistItemMapperTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val strings by lazy { StringProvider(ContextHolder(app), MarketLocaleConfig(app)) }
    private val mapper by lazy {
        ShortlistItemMapper(strings, DateUtilsHolder.getDefault(), TimeElapsedUtils(DateUtilsHolder.getDefault(), strings))
    }

    private fun holiday(id: Long, status: ShortlistStatus) = ShortlistItemModel.HotelShortlistItemModel(
        itemId = id, holidayStatus = status.statusId, packageId = "PKG-$id", imageUrl = "", hotelName = "Hotel Sol Playa",
        hotelDestination = "Palma Nova", hotelBoard = "All inclusive", hotelId = "H-$id", hotelLat = 39.5, hotelLg = 2.5,
        hotelRoom = "Double room", hotelRoomCount = 1, holidayDate = 1_783_728_000_000L, holidayNumberNights = 7,
        holidayPaxAdult = 2, holidayPaxChild = 0, holidayPaxInfant = 0, holidayPrice = "£859", holidayReviewImageUrl = "",
        holidayReviewText = "Very good", holidayReviewValue = "4.3", timestamp = System.currentTimeMillis(),
        countryCode = "GB", languageCode = "en-GB", bookingUrl = "http://localhost:8765/booking/packageHolidays",
        sharingDeeplink = null, searchId = 1, showDepositMessage = false, searchType = 1
    )

    @Test
    fun expiredHolidayIsFlaggedAndOnlySearchedAgain() {
        val (valid, expired) = mapper.mapHolidays(listOf(holiday(1, ShortlistStatus.VALID), holiday(2, ShortlistStatus.EXPIRED)))
            .map { it as ShortlistHolidayItemUiModel }

        assertEquals("", valid.statusText)
        assertEquals(listOf(BottomSheetOption.SHARE_HOLIDAY, BottomSheetOption.DELETE_HOLIDAY), valid.options)
        assertEquals("Shortlist item not available", expired.statusText)
        assertEquals(listOf(BottomSheetOption.SEARCH_AGAIN, BottomSheetOption.DELETE_HOLIDAY), expired.options)
    }
}
