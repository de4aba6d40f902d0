package com.valraren.tda.components.hotel

import android.app.Application
import app.core.system.providers.ContextHolder
import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.network.models.response.booking.garda.bookingproduct.InfoSection
import com.valraren.network.models.response.booking.garda.bookingproduct.Room
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.components.hotel.mapper.HotelTabsMapper
import com.valraren.tda.components.hotel.utils.MapperUtils
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Hotel info tabs (job: hotel info): the booked hotel's info sections become tabs in the order
 * they come, known kinds only; the rooms tab is added after them only when no section is about
 * rooms and the booking has rooms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotelTabsTest {

    private fun mapper(): HotelTabsMapper {
        val app: Application = RuntimeEnvironment.getApplication()
        return HotelTabsMapper(StringProvider(ContextHolder(app), MarketLocaleConfig(app)), MapperUtils, AccommodationUtils())
    }

    private fun section(key: String) = InfoSection(key = key, content = emptyList(), title = key)

    @Test
    fun sectionsBecomeTabsAndRoomsTabIsAddedOnlyWithoutARoomsSection() {
        val sections = listOf(section("overview"), section("FACILITIES"), section("spa"), section("Location"))
        val hotel = Accommodation(serviceId = "AC-2001", infoSections = sections, rooms = listOf(Room(name = "Double room")))

        assertEquals(listOf(0, 2, 3, 1), mapper().getTabs("AC-2001", listOf(hotel)).map { it.tag })

        val withRoomsSection = hotel.copy(infoSections = listOf(section("rooms"), section("overview")))
        assertEquals(listOf(1, 0), mapper().getTabs("ac-2001", listOf(withRoomsSection)).map { it.tag })
        assertEquals(emptyList<Int>(), mapper().getTabs("AC-9999", listOf(hotel)).map { it.tag })
    }
}
