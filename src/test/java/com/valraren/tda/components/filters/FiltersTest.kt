package com.valraren.tda.components.filters

import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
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
 * Filter and sort (job: filters): the filters screen offers the boards of the results; a chosen
 * board is sent with the search again and the results narrow to it, the filter bubble counting it.
 */
@RunWith(AppProcessRunner::class)
class FiltersTest {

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
    fun aChosenBoardNarrowsTheResults() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.searchHolidays()

        ui.tap("Edit search bubbles filters")
        ui.tap("All inclusive")
        ui.tap(R.id.primary_button)

        val results = app.visibleFragment()
        assertTrue(results is HolidaySearchResultsFragment)
        val view = results!!.requireView()
        assertEquals(2, ui.items(view, R.id.base_recycler_list))
        assertEquals("All inclusive", ui.text(view, R.id.optional_board_banner))
        assertEquals("1", ui.text(view, R.id.bubble_item_badge))
    }
}
