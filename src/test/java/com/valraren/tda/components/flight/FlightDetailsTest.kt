package com.valraren.tda.components.flight

import com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment
import com.valraren.tda.testing.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Flight details and check-in status (job 1 of P9): the signed-in user's booked flights open one tab
 * per direction; the outbound tab shows the leg, airline and passengers and the passengers'
 * check-in, whose link leads to the boarding passes.
 */
@RunWith(AppProcessRunner::class)
class FlightDetailsTest {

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
    fun outboundFlightShowsItsLegPassengersAndCheckIn() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        app.openRoute("trips_flight_details?bookingRef=TDA123456&showTabs=true")
        app.assertShows("Outbound flight", "Return flight", "London Gatwick - Faro", "LGW", "FAO",
            "07:05", "09:55", "TDA Airways TDA101", "John Smith", "Emma Smith", "2 of 2 passengers checked in for TDA101")
        app.tap("View boarding passes")
        assertEquals(BoardingPassListFragment::class.java, app.visibleFragment()!!::class.java)
    }
}
