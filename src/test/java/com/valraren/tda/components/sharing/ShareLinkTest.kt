package com.valraren.tda.components.sharing

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing a holiday hands the share sheet its title and a short link the backend made for its page. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ShareLinkTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun sharedHolidayCarriesItsShortLink() {
        val app = AppStart()
        app.launchToHome()
        RouteModule.provideRouteFactory().launchHolidayDetails(
            HolidayDetailsExtras(
                packageId = "PKG-PMI-SOLPLAYA", hotelId = "H-PMI-101", geo = Coordinate(39.5246, 2.5381), title = "Hotel Sol Playa",
                bookingUrl = "http://localhost:8765/booking/packageHolidays?url=http://localhost:8765/holidays/PKG-PMI-SOLPLAYA"
            ), 0
        )
        app.follow(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // The toolbar's share shows once the details are scrolled, as a user scrolls them.
        app.waitForView<RecyclerView>(R.id.holiday_details_items_rv).scrollBy(0, 2000)
        waitUntil({ "the toolbar's share stays hidden" }) { app.waitForView<View>(R.id.toolbar_share).alpha == 1f }
        // The short link comes from the backend; the share sheet opens once it has come.
        var sheet = app.tapView(R.id.toolbar_share)
        waitUntil({ "no share sheet opens" }) { sheet = sheet ?: app.followStarted(); sheet != null }
        assertEquals(Intent.ACTION_CHOOSER, sheet!!.action)
        val shared = sheet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Sharing holidays Hotel Sol Playa http://localhost:8765/s/1", shared.getStringExtra(Intent.EXTRA_TEXT))
    }
}
