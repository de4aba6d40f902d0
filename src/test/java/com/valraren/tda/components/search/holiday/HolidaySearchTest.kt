package com.valraren.tda.components.search.holiday

import android.widget.Spinner
import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Holiday search (job: holiday search) in the build's own market, signed in, from the home feed's
 * card: the form's pickers offer what the holiday search endpoints answer (destinations found for a
 * query, the airports grouped by region, the days flown), the passenger picker adds a child once
 * its age is picked, the form shows the picks, and the search opens the results for them.
 */
@RunWith(AppProcessRunner::class)
class HolidaySearchTest {

    @get:Rule
    val server = StubServerRule()

    @Before
    fun pickSpinnerRowsAsOnAndroid() {
        // A spinner reports the row picked once it has laid the row out, with its view, as on Android.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @Test
    fun thePickedDestinationAirportsDayAndPartyAreSearched() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchHubSignedIn()

        val form = ui.fillHolidayForm("London Gatwick")
        ui.tap(R.id.passengers_container, form)
        ui.tap(R.id.pax_children_add)
        // A child without an age is refused, with the message that asks for it.
        app.tap(string(R.string.Action_label_done))
        app.assertShows(string(R.string.search_panel_child_age_error))
        app.tap(app.waitForView<Spinner>(R.id.pax_spinner))
        app.tapInPopup("5 " + string(R.string.paxpicker_children_years))
        app.tap(string(R.string.Action_label_done))
        assertText(form, R.id.where_to_value, "Palma Nova")
        assertText(form, R.id.flying_from_value, "London Gatwick")
        assertText(form, R.id.when_value, SearchUi.LONDON_PALMA_FIRST_DAY.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())))
        assertText(form, R.id.passengers_value,
            "2 ${string(R.string.search_panel_adults_title)}, 1 ${string(R.string.search_panel_child_title)}")

        val results = ui.search { ui.tap(R.id.primary_button, form) }
        assertTrue(results is HolidaySearchResultsFragment)
        assertText(results.requireView(), R.id.result_location_tv, "Palma Nova, Majorca, Spain")
    }
}
