/*
 * Starts the app for the market against the stub server, opens one holiday's details through the
 * route factory, and taps its header image. The gallery activity must then open and show the first
 * of two images.
 */
package com.valraren.tda.compkit.ui.carousel

import com.valraren.tda.testing.*
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.carousel.activities.CarouselActivity
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.core.di.route.RouteModule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The header images of a holiday open full screen in the image gallery, which counts them. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class CarouselTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun headerImageOpensTheGalleryOfTheHolidaysImages() {
        val app = AppStart()
        app.launchToHome()
        RouteModule.provideRouteFactory().launchHolidayDetails(
            HolidayDetailsExtras(packageId = "PKG-PMI-SOLPLAYA", hotelId = "H-PMI-101", geo = Coordinate(39.5246, 2.5381), title = "Hotel Sol Playa"), 0
        )
        // The route factory starts an activity, which Robolectric only records, so follow hands
        // that recorded start to the app driver.
        app.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        app.tapView(R.id.carousel_image)

        assertTrue(app.current() is CarouselActivity)
        // "1 of 2" needs the stub server's holiday to have exactly two header images.
        app.assertShows("1 of 2")
    }
}
