/*
 * Checks TripDashboardInteractorMapper, which turns a Booking and a TripDashboardResponse into the
 * dashboard's list of UI models plus a header image URL. The mapper is built lazily from a
 * StringProvider and the default date utilities. Every test maps the same response and varies only
 * the booking's start date or its error. The tests assert the item types in order, the days-to-go
 * count, each tile's icon, badge flag and section, and the header image.
 */
package com.valraren.tda.components.tripdashboard.mappers

import android.app.Application
import app.core.system.providers.ContextHolder
import app.util.date.DateUtilsHolder
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.common.error.ErrorDetails
import com.valraren.network.models.response.tripdashboard.CtaResponse
import com.valraren.network.models.response.tripdashboard.FooterResponse
import com.valraren.network.models.response.tripdashboard.HeaderResponse
import com.valraren.network.models.response.tripdashboard.SectionResponse
import com.valraren.network.models.response.tripdashboard.TileResponse
import com.valraren.network.models.response.tripdashboard.TripDashboardResponse
import com.valraren.network.models.response.tripdashboard.TripSwitcherResponse
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.R
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBookingCancelledUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardFooterUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardHeaderUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardSwitcherUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileHeaderUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.network.models.response.common.error.NetworkErrorModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The dashboard's items from the booking and the dashboard response: switcher, header with the
 * days to go, a header and tiles per section, footer; a cancelled booking gets the cancelled card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripDashboardInteractorMapperTest {

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so it is built on first use inside a test, once Robolectric's application exists. The
     * mapper below reuses this same StringProvider.
     */
    private val strings by lazy { StringProvider(ContextHolder(app), MarketLocaleConfig(app)) }
    private val mapper by lazy { TripDashboardInteractorMapper(strings, RouteFactoryUtils, DateUtilsHolder.getDefault()) }

    /** The server's links, in the app's own scheme (the messages tile is told by its link). */
    private val response by lazy {
        // The scheme comes from resources, so every link carries the scheme the app config
        // defines.
        val scheme = app.getString(R.string.app_config_scheme)
        // Two sections, the second with a null title, and three tiles. One has a known icon, one
        // has an icon name with no drawable, and one has the messages link. The asserts map these
        // to the weather drawable, null and the chat drawable.
        TripDashboardResponse(
            header = HeaderResponse("header.jpg", TripSwitcherResponse("Albufeira", "14 Jul - 21 Jul", "$scheme://booking_summaries")),
            sections = listOf(
                SectionResponse("my_holiday", null, "My holiday", listOf(
                    TileResponse("weather", "Weather", "$scheme://weather?reservationCode=TDA1"),
                    TileResponse("unknown-icon", "Surprise", "$scheme://documents")
                )),
                SectionResponse("at_destination", null, null, listOf(
                    TileResponse("chat", "Messages", "$scheme://messages")
                ))
            ),
            footer = FooterResponse("Another trip?", "Switch here", CtaResponse("Switch", "$scheme://booking_summaries"))
        )
    }

    @Test
    fun anActiveBookingGetsSwitcherHeaderSectionsAndFooter() {
        // Ten days plus two hours ahead. The extra hours keep the whole-day count at 10 even if
        // time passes before the mapper reads the clock.
        val departure = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10) + TimeUnit.HOURS.toMillis(2))
        val wrapper = mapper.mapToUiModels(Booking(reservationCode = "TDA1", startDate = departure), response)
        // items is nullable, and !! makes a missing list fail right here.
        val items = wrapper.items!!

        // Seven items: the switcher, the header, one tile header (only the titled section gets
        // one), three tiles and the footer.
        assertEquals(
            listOf(
                TripDashboardSwitcherUiModel::class, TripDashboardHeaderUiModel::class,
                TripDashboardTileHeaderUiModel::class, TripDashboardTileUiModel::class, TripDashboardTileUiModel::class,
                TripDashboardTileUiModel::class, TripDashboardFooterUiModel::class
            ),
            items.map { it::class }
        )
        assertEquals("10", (items[1] as TripDashboardHeaderUiModel).numOfDays)
        // the untitled section has tiles but no header; a header's index counts every section
        assertEquals(0, (items[2] as TripDashboardTileHeaderUiModel).sectionIndex)
        val tiles = items.filterIsInstance<TripDashboardTileUiModel>()
        assertEquals(listOf(R.drawable.ic_tab_weather, null, R.drawable.ic_chat), tiles.map { it.iconResId })
        // Only the tile with the messages link has its badge flag active.
        assertEquals(listOf(false, false, true), tiles.map { it.isBadgeActive })
        // Tiles keep their section's id, and the third tile came from the second section.
        assertEquals("at_destination", tiles[2].sectionId)
        assertEquals("header.jpg", wrapper.headerBackgroundImageUrl)
    }

    @Test
    fun noDaysToGoOnceTheHolidayHasStarted() {
        // One day in the past means the holiday has begun, so the header carries null instead of a
        // count.
        val started = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        val header = mapper.mapToUiModels(Booking(reservationCode = "TDA1", startDate = started), response).items!![1]

        assertNull((header as TripDashboardHeaderUiModel).numOfDays)
    }

    @Test
    fun aCancelledBookingGetsOnlyTheSwitcherAndTheCancelledCard() {
        // The cancelled card's title and text come from these error details, as the asserts below
        // show.
        val error = NetworkErrorModel(
            status = 403, code = 620,
            errorDetails = ErrorDetails("G-1", "CANCELLED", "Booking cancelled", "Your booking was cancelled")
        )
        val wrapper = mapper.mapToUiModels(Booking(reservationCode = "TDA1", error = error), response)

        val cancelled = wrapper.items!![1] as TripDashboardBookingCancelledUiModel
        // Two items: the switcher at index 0 and the cancelled card. None of the response's
        // sections, header or footer are mapped.
        assertEquals(2, wrapper.items!!.size)
        assertEquals("Booking cancelled", cancelled.title)
        assertEquals("Your booking was cancelled", cancelled.text)
        // There is no header image for a cancelled booking, even though the response has one.
        assertNull(wrapper.headerBackgroundImageUrl)
    }
}
