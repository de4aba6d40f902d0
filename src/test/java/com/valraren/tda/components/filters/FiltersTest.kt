package com.valraren.tda.components.filters

import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Filter and sort (job: filters): the filters screen offers the boards and the price of the results;
 * a chosen board is sent with the search again and the results narrow to it, the filter bubble
 * counting it.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class FiltersTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun aChosenBoardNarrowsTheResults() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.searchHolidays()

        app.tap("Edit search bubbles filters")
        app.assertShows("Price per person")
        app.tap("All inclusive")
        ui.tap(R.id.primary_button)

        val results = app.visibleFragment()
        assertTrue(results is HolidaySearchResultsFragment)
        val view = results!!.requireView()
        assertItems(view, R.id.base_recycler_list, 2)
        assertText(view, R.id.optional_board_banner, "All inclusive")
        assertText(view, R.id.bubble_item_badge, "1")
    }
}
