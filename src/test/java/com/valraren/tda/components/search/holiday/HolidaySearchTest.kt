package com.valraren.tda.components.search.holiday

import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
import com.valraren.tda.testing.AppProcessRunner
import com.valraren.tda.testing.AppStart
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Holiday search (job: holiday search): the form's pickers offer what the holiday search endpoints
 * answer (destinations found for a query, the airports grouped by region, the days flown), show
 * the picks, and the search opens the results for them.
 */
@RunWith(AppProcessRunner::class)
class HolidaySearchTest {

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
    fun thePickedDestinationAirportsAndDayAreSearched() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)

        val form = ui.fillHolidayForm()
        assertEquals("Palma Nova", ui.text(form, R.id.where_to_value))
        assertEquals("London", ui.text(form, R.id.flying_from_value))
        assertEquals(SearchUi.LONDON_PALMA_FIRST_DAY.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK)),
            ui.text(form, R.id.when_value))

        ui.tap(R.id.primary_button, form)
        val results = app.visibleFragment()
        assertTrue(results is HolidaySearchResultsFragment)
        assertEquals("Palma Nova, Majorca, Spain", ui.text(results!!.requireView(), R.id.result_location_tv))
    }
}
