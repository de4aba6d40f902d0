package com.valraren.tda.components.flight

import app.serialization.JsonUtils
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.R
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.retrieveBooking
import com.valraren.tda.testing.shows
import com.valraren.tda.testing.string
import com.valraren.tda.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Flight details and check-in status (job 1 of P9): the signed-in user's booked flights open one tab
 * per direction; the outbound tab shows the leg, airline and passengers and the passengers'
 * check-in as the booking's data gives it: before the check-in window opens (28 days before the
 * flight) when it opens, with no boarding passes; once it has, how many passengers checked in,
 * whose link leads to their boarding passes.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class FlightDetailsTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun outboundFlightShowsItsLegPassengersAndCheckIn() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        // TDA123456 leaves on 14 Jul 2029 at 07:05: check-in opens 28 days before.
        app.openRoute("trips_flight_details?bookingRef=TDA123456&showTabs=true")
        app.assertShows("London Gatwick - Faro", "LGW", "FAO", "07:05", "09:55", "TDA Airways TDA101",
            "Online check-in for TDA101 opens on 16 Jun 2029")
        assertFalse(app.shows("View boarding passes"))

        // The account adds TDA654321 (Müller) through the retrieve-booking screen.
        app.openRoute(string(R.string.module_config_retrieve_booking))
        app.retrieveBooking("TDA654321", "Klaus", "Müller")

        // TDA654321's outbound flight has left; its one passenger checked in for it.
        app.openRoute("trips_flight_details?bookingRef=TDA654321&showTabs=true")
        app.assertShows("Frankfurt - Palma de Mallorca", "TDA Airways TDA501", "1 of 1 passengers checked in for TDA501")
        app.tap("View boarding passes")
        app.assertShows("Klaus Müller")
    }

    @Test
    fun bookingWhoseFlightTimeIsToBeDecidedReads() {
        // The server gives the return flight's departure time as still to be decided: isoDateTime
        // null, with its time zone and message. The booking reads through the mapper Retrofit uses.
        val response = JsonUtils.getMapperFor(false).readValue(
            """{"bookings": {"bookingRef": "TDA123456", "booking": [{"reservationCode": "TDA123456",
                "productDetails": {"transport": [{"productType": "Transport", "productSubType": "Flight",
                "departureAirportCode": "FAO", "arrivalAirportCode": "LGW",
                "departureDateTimeTimezoneData": {"isoDateTime": null, "timezoneName": "Europe/Lisbon",
                "offset": "+01:00", "noTimezoneData": false, "timeTbdMessage": "Time to be confirmed"}}]}}]}}""",
            BookingResponse::class.java
        )
        val departure = response.garda!!.bookings[0].productDetails!!.transports!![0].departureDateTimeTimezoneData!!
        assertNull(departure.displayDateTime)
        assertEquals("Time to be confirmed", departure.timeTbdMessage)
    }
}
