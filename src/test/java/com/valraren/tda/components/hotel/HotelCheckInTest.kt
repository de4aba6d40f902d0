package com.valraren.tda.components.hotel

import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInPaxUiModel
import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Hotel online check-in (job 4 of P9): the check-in the hotel page links to lists the booking's
 * guests; a guest's form with an empty required field shows its error and is not saved; once every
 * guest's form is complete the check-in is sent.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class HotelCheckInTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun everyGuestsFormIsFilledInAndTheCheckInSent() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        // The link of the hotel page's "Check in online" (the backend's check-in availability).
        app.openRoute("trips_hotel_check_in_paxs?bookingId=TDA123456&cmdId=AC-2001&leadPaxLastName=Smith&arrivalDate=2029-07-14")
        app.waitForText("Emma Smith")
        assertEquals(listOf("John Smith", "Emma Smith"), app.texts().filter { it.endsWith(" Smith") })

        app.tap("John Smith")
        app.fill("GB")
        app.tap("Hotel checkin form save")
        app.assertShows("Hotel checkin form text box input error")
        app.fill("GB", "1 High Street")
        app.tap("Hotel checkin form save")
        app.tap("Emma Smith")
        app.fill("GB", "1 High Street")
        app.tap("Hotel checkin form save")
        waitUntil({ app.texts().toString() }) {
            app.texts().filter { it.startsWith("Hotel checkin c") } == listOf("Hotel checkin completed", "Hotel checkin completed")
        }

        app.tap("Send check-in")
        app.assertShows("Hotel checkin completed")
        assertEquals(listOf("POST /v1/bookings/TDA123456/hotels/AC-2001/checkIn"),
            server.data().stored("requests").filter { (it as String).startsWith("POST /v1/bookings") })
    }

    @Test
    fun aGuestsRowComesBackFromAParcel() {
        val row = HotelCheckInPaxUiModel("P1", "John Smith", "Completed", true, 7)
        assertEquals(row, roundTrip(row))
    }
}
