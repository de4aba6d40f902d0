package com.valraren.tda.components.shortlist

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.shortlist.fragments.ShortlistTabsFragment
import com.valraren.tda.testing.AppProcessRunner
import com.valraren.tda.testing.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Shortlist (job: shortlist): a result hearted is saved on the device and listed in the holiday
 * shortlist the snackbar opens, with its board and price; once the package is no longer offered
 * (its details answer 204) it is flagged and its menu offers a new search instead of sharing;
 * deleted from its menu, the list is empty.
 */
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
        val tile = ui.searchHolidays().requireView().requireViewById<RecyclerView>(R.id.base_recycler_list).getChildAt(0)
        ui.tap(R.id.shortlist, tile)
        ui.tap(R.id.snackbar_action)

        assertTrue(app.visibleFragment() is ShortlistTabsFragment)
        val row = ui.screen()
        assertEquals("Hostal Casa Mar", ui.text(row, R.id.hotel_name))
        assertEquals("Bed & breakfast", ui.text(row, R.id.hotel_board))
        assertEquals("£489pp", ui.text(row, R.id.holiday_price))

        @Suppress("UNCHECKED_CAST")
        val holidays = server.data().file("holidays.json") as MutableMap<String, Any?>
        (holidays["packages"] as MutableList<Map<String, Any?>>).removeAll { it["name"] == "Hostal Casa Mar" }
        server.data().replace("holidays.json", holidays)
        ui.tap("Hostal Casa Mar")
        app.back()
        assertEquals("Shortlist item not available", ui.text(ui.screen(), R.id.holiday_status))

        ui.tap(R.id.shortlist_more_cta)
        assertTrue(ui.shows("Shortlist search again"))
        assertFalse(ui.shows("Shortlist share option"))
        ui.tap("Action label delete")
        assertTrue(ui.shows("Shortlist holidays empty title"))
    }
}
