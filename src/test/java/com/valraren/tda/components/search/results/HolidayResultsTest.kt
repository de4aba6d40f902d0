package com.valraren.tda.components.search.results

import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.results.map.fragments.HolidaySearchMapResultsFragment
import com.valraren.tda.testing.AppProcessRunner
import com.valraren.tda.testing.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Holiday results (job: results list and map): a search's offers from GET
 * /api/v4/holidays/searchresults, lowest price first, under the bubbles of its criteria; the map
 * shows the same offers.
 */
@RunWith(AppProcessRunner::class)
class HolidayResultsTest {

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
    fun theSearchsOffersAreListedUnderItsCriteriaAndMapped() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        val results = ui.searchHolidays().requireView()

        // Palma Nova from London: three hotels, one offer per board, lowest price first.
        assertEquals(6, ui.items(results, R.id.base_recycler_list))
        assertEquals("Hostal Casa Mar", ui.text(results, R.id.result_hotel_name_tv))
        assertEquals("£489pp", ui.text(results, R.id.result_price_tv))
        assertEquals("6 holidays found", ui.text(results, R.id.optional_info_line_tv))
        assertEquals(4, ui.items(results, R.id.bubbles_recycle_view))
        ui.tap(R.id.holiday_search_map_results_chip, results)
        val map = app.visibleFragment()
        assertTrue(map is HolidaySearchMapResultsFragment)
        assertEquals(6, ui.items(map!!.requireView(), R.id.pins_gallery))
        assertEquals("6 holidays", ui.text(map.requireView(), R.id.showing_results))
    }
}
