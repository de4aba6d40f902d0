package com.valraren.tda.components.interim

import com.valraren.tda.R
import com.valraren.tda.components.interim.fragments.InterimFragment
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.string
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.tapView
import com.valraren.tda.testing.up
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** An information page shows what the server sends for its type. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class InterimTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun contactPageShowsTheServersContactInformation() {
        val start = AppStart()
        start.launchToHome()
        start.tapView(R.id.tabAccount)

        start.tap("Contact us")

        assertTrue(start.visibleFragment() is InterimFragment)
        start.assertShows("We are here to help", "Have your booking reference ready", "Call us")
    }

    /**
     * The numbered steps of the add-a-booking help (the page the retrieve-booking form's help link
     * opens); closed, then the Account tab's hotel check-in page, filled from the account's booking.
     */
    @Test
    fun helpWithAddingABookingShowsItsNumberedStepsThenHotelCheckInItsRooms() {
        val start = AppStart()
        start.launchToHome()
        start.signIn("anna.smith@example.com", "Sunshine2031")

        start.openRoute(string(R.string.module_config_name_interim) + "?type=helplogin")
        start.assertShows("Where to find your booking code", "1. Open your booking confirmation email", "3. Enter it with the lead passenger's surname")
        start.up()

        start.tapView(R.id.tabAccount)
        start.tap("Hotel check-in")
        start.assertShows("Check in before you arrive in Albufeira", "Check in room 1")
    }
}
