package com.valraren.tda.components.search.holiday

import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Holiday search (job: holiday search): the form's pickers offer what the holiday search endpoints
 * answer (destinations found for a query, the airports grouped by region, the days flown), show
 * the picks, and the search opens the results for them.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class HolidaySearchTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun thePickedDestinationAirportsAndDayAreSearched() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)

        val form = ui.fillHolidayForm("London Gatwick")
        assertText(form, R.id.where_to_value, "Palma Nova")
        assertText(form, R.id.flying_from_value, "London Gatwick")
        assertText(form, R.id.when_value, SearchUi.LONDON_PALMA_FIRST_DAY.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK)))

        val results = ui.search { ui.tap(R.id.primary_button, form) }
        assertTrue(results is HolidaySearchResultsFragment)
        assertText(results.requireView(), R.id.result_location_tv, "Palma Nova, Majorca, Spain")
    }
}
