package com.valraren.tda.components.search.flight

import com.valraren.tda.testing.*
import android.net.Uri
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.flight.common.models.AirportSubGroupViewModel
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.flight.form.fragments.FlightSearchFormFragment
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Flight search (job: flight search) in the build's own market, signed in, from the home feed's
 * card: the airports come from the flight routes search (the "to" airports those the chosen
 * departure flies to), the calendar offers the days flown, and the search opens the results page
 * for the route, dates and party in the browser; one way, it searches the day out alone.
 */
@RunWith(AppProcessRunner::class)
class FlightSearchTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theChosenRouteAndDaysOpenTheirResultsPage() {
        SearchUi.installBrowser()
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchHubSignedIn()
        val form = ui.searchTab(1, FlightSearchFormFragment::class.java).requireView()

        ui.tap(R.id.flying_from_container, form)
        app.tap("London Gatwick")
        ui.tap(R.id.flying_to_container, form)
        app.tap("Palma de Mallorca")
        ui.tap(R.id.dates_container, form)
        // search.json: Gatwick to Palma 124 days from today, back 131 days from today.
        val out = LocalDate.now().plusDays(124)
        val back = LocalDate.now().plusDays(131)
        ui.tapDay(out)
        ui.tapDay(back)
        assertText(form, R.id.flying_to_value, "Palma de Mallorca")

        val page = Uri.parse(ui.tap(R.id.primary_button, form)!!.dataString)
        assertEquals("/web/flights", page.path)
        assertEquals(listOf("LGW", "PMI", "$out", "$back", "false", "2"),
            listOf("flyingFrom[]", "flyingTo[]", "depDate", "returnDate", "isOneWay", "adults").map { page.getQueryParameter(it) })

        // One way, the form and the search keep the day out alone.
        app.tap(string(R.string.search_panel_oneway_flag))
        assertText(form, R.id.dates_value, out.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())))
        val oneWay = Uri.parse(ui.tap(R.id.primary_button, form)!!.dataString)
        assertEquals(listOf("LGW", "PMI", "$out", null, "true"),
            listOf("flyingFrom[]", "flyingTo[]", "depDate", "returnDate", "isOneWay").map { oneWay.getQueryParameter(it) })
    }

    @Test
    fun anAirportSubGroupWithItsAirportsIsSerialized() {
        val group = AirportSubGroupViewModel("ES", "Spain", 1, listOf(AirportViewModel(1, "PMI", "Palma de Mallorca", null, true, "ES", "Spain")))
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(group) } }.toByteArray()
        assertEquals(group, ObjectInputStream(bytes.inputStream()).readObject())
    }
}
