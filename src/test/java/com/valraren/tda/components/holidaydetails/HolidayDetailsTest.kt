package com.valraren.tda.components.holidaydetails

import com.valraren.tda.testing.*
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.components.holidayconfiguration.fragments.HolidayConfigurationFragment
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.facilities.fragments.FacilitiesFragment
import com.valraren.tda.components.holidaydetails.fragments.HolidayDetailsFragment
import com.valraren.tda.components.holidaydetails.locationandmap.fragments.LocationAndMapFragment
import com.valraren.tda.core.di.route.RouteModule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Holiday details (job: details with facilities, location and room type pages): the holiday's route,
 * as the app's RouteFactory builds it for a chosen package, shows what the details service answers
 * for that package, and its rows open the sub-pages of the same package; its call to action opens the
 * package's configuration. A tall screen lays out every row.
 */
@RunWith(AppProcessRunner::class)
class HolidayDetailsTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun detailsOfThePackageOpenItsFacilitiesLocationRoomTypeAndConfiguration() {
        val app = AppStart()
        app.launchToHome()
        RouteModule.provideRouteFactory().launchHolidayDetails(
            HolidayDetailsExtras(
                packageId = "PKG-PMI-SOLPLAYA", hotelId = "H-PMI-101", geo = Coordinate(39.5246, 2.5381),
                title = "Hotel Sol Playa"
            ), 0
        )
        app.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        assertTrue(app.visibleFragment() is HolidayDetailsFragment)
        app.assertShows("Hotel Sol Playa", "Palma Nova, Majorca, Spain", "Save £100 per couple", "£649pp")

        app.tap("Hotel details facilities")
        assertTrue(app.visibleFragment() is FacilitiesFragment)
        app.assertShows("Two outdoor pools")
        app.back()

        app.tap("Hotel details location")
        assertTrue(app.visibleFragment() is LocationAndMapFragment)
        waitUntil({ app.texts().toString() }) { app.texts().any { it.startsWith("On the promenade of Palma Nova.") } }
        app.back()

        app.tap("Double room")
        app.assertShows("Double room", "Double room with balcony.", "Balcony", "Air conditioning")
        app.back()

        app.tap("Hotel details cta")
        assertTrue(app.visibleFragment() is HolidayConfigurationFragment)
        app.assertShows("Hotel Sol Playa", "7 nights", "Double room", "Bed & breakfast")
    }
}
