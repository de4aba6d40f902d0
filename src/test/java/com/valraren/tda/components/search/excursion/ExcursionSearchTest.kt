package com.valraren.tda.components.search.excursion

import com.valraren.tda.testing.*
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.excursions.fragments.ExcursionsListFragment
import com.valraren.tda.components.search.SearchUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Excursion search (job: excursion search): the destination typed is looked up on GET
 * /v4/excursions/search/autocomplete, the dates are picked in the calendar, and the search lists
 * the excursions of the place chosen.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ExcursionSearchTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun thePlaceFoundAndTheDatesListItsExcursions() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        val form = ui.fillExcursionForm()
        assertText(form, R.id.where_to_value, "Palma")
        assertTrue(ui.search { ui.tap(R.id.search_button, form) } is ExcursionsListFragment)
        app.assertShows("Caves of Drach boat trip", "Palma old town walking tour")
        assertFalse(app.shows("Mount Teide sunset tour"))
    }
}
