package com.valraren.tda.components.hotel

import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Hotel information and contacts (job 3 of P9): the booked hotel opens on its overview (stay dates,
 * online check-in, the hotel's booking reference and description) with a tab per info section and
 * one for the rooms; its contacts call to action opens the hotel's address, phone and e-mail, and its
 * "Check in online" the check-in's list of guests.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class HotelTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun bookedHotelShowsItsOverviewTabsAndContacts() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        app.openRoute("trips_hotel_details?id=AC-2001&reservationCode=TDA123456")
        app.assertShows("Hotel Praia da Oura", "Overview", "Facilities", "Tab rooms", "7/14/2029",
            "7/21/2029", "Check in online", "External hotel booking reference HB-55120", "A family hotel five minutes from Praia da Oura beach.")

        app.tap("Hotel contact details call to action")
        app.assertShows("Rua da Oura 12, 8200-590 Albufeira", "+351 289 000 000", "reception@praiadaoura.example")

        app.openRoute("trips_hotel_details?id=AC-2001&reservationCode=TDA123456")
        app.tap("Check in online")
        app.waitForText("Emma Smith")
        assertEquals(listOf("John Smith", "Emma Smith"), app.texts().filter { it.endsWith(" Smith") })
    }
}
