package com.valraren.tda.components.shortlist

import com.valraren.tda.testing.*
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.shortlist.fragments.ShortlistTabsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Shortlist (job: shortlist): a result hearted is saved on the device and listed in the holiday
 * shortlist the snackbar opens, with its board and price; once the package is no longer offered
 * (its details answer 204) it is flagged and its menu offers a new search instead of sharing;
 * deleted from its menu, the list is empty.
 */
// Known gap (issue 32): the results' written layout grows the list past a phone's window (its rows out
// of reach), so the test runs in a tall one.
@Config(qualifiers = "h3000dp")
@RunWith(AppProcessRunner::class)
class ShortlistTest {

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
    fun aHeartedHolidayIsListedFlaggedWhenNoLongerOfferedAndRemoved() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.searchHolidays()
        // The heart of the cheapest result, Casa Mar's bed & breakfast offer.
        val result = generateSequence(app.waitForText("Hostal Casa Mar")) { it.parent as? android.view.View }.first { it.parent is RecyclerView }
        app.tap(result.findViewById<android.view.View>(R.id.shortlist))
        ui.tap(R.id.snackbar_action)

        assertTrue(app.visibleFragment() is ShortlistTabsFragment)
        val row = app.screen()
        assertText(row, R.id.hotel_name, "Hostal Casa Mar")
        assertText(row, R.id.hotel_board, "Bed & breakfast")
        assertText(row, R.id.holiday_price, "£489pp")

        @Suppress("UNCHECKED_CAST")
        val holidays = server.data().file("holidays.json") as MutableMap<String, Any?>
        (holidays["packages"] as MutableList<Map<String, Any?>>).removeAll { it["name"] == "Hostal Casa Mar" }
        server.data().replace("holidays.json", holidays)
        app.tap("Hostal Casa Mar")
        app.back()
        assertText(app.screen(), R.id.holiday_status, "Shortlist item not available")

        ui.tap(R.id.shortlist_more_cta)
        app.assertShows("Shortlist search again")
        assertFalse(app.shows("Shortlist share option"))
        app.tap("Action label delete")
        app.assertShows("Shortlist holidays empty title")
    }
}
