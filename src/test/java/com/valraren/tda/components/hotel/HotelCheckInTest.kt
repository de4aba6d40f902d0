package com.valraren.tda.components.hotel

import com.valraren.tda.components.flight.Screen
import com.valraren.tda.testing.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valraren.tda.testing.AppProcessRunner
import stubserver.StubServer

/**
 * Hotel online check-in (job 4 of P9): the check-in the hotel page links to lists the booking's
 * guests; a guest's form with an empty required field shows its error and is not saved; once every
 * guest's form is complete the check-in is sent.
 */
@RunWith(AppProcessRunner::class)
class HotelCheckInTest {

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
    fun everyGuestsFormIsFilledInAndTheCheckInSent() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        // The link of the hotel page's "Check in online" (the backend's check-in availability).
        app.openRoute("trips_hotel_check_in_paxs?bookingId=TDA123456&cmdId=AC-2001&leadPaxLastName=Smith&arrivalDate=2031-07-14")
        assertEquals(listOf("John Smith", "Emma Smith"), Screen.texts(app).filter { it.endsWith(" Smith") })

        Screen.tap(app, "John Smith")
        Screen.fill(app, "GB")
        Screen.tap(app, "Hotel checkin form save")
        assertTrue(Screen.texts(app).contains("Hotel checkin form text box input error"))
        Screen.fill(app, "GB", "1 High Street")
        Screen.tap(app, "Hotel checkin form save")
        Screen.tap(app, "Emma Smith")
        Screen.fill(app, "GB", "1 High Street")
        Screen.tap(app, "Hotel checkin form save")
        assertEquals(listOf("Hotel checkin completed", "Hotel checkin completed"), Screen.texts(app).filter { it.startsWith("Hotel checkin c") })

        Screen.tap(app, "Send check-in")
        assertTrue(Screen.texts(app).toString(), Screen.texts(app).contains("Hotel checkin completed"))
        assertEquals(listOf("POST /v1/bookings/TDA123456/hotels/AC-2001/checkIn"),
            server.data().stored("requests").filter { (it as String).startsWith("POST /v1/bookings") })
    }
}
