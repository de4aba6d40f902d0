package com.valraren.tda.components.retrievebooking

import android.widget.Button
import com.valraren.tda.R
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.find
import com.valraren.tda.testing.onScreen
import com.valraren.tda.testing.retrieveBooking
import com.valraren.tda.testing.screen
import com.valraren.tda.testing.string
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.type
import com.valraren.tda.testing.waitForStarted
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Adding a booking to the signed-in account (RetrieveBookingFragment), from the app's start: an
 * unknown reference shows the error; the stub server's booking TDA654321 (Müller) is stored in the
 * app's database, selected, and its trip dashboard started. An excursion booking's reference
 * (MUS...) asks for the surname alone and opens the booked excursion; a wrong surname shows the error.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class RetrieveBookingTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Test
    fun retrievedBookingIsStoredAndSelectedAndItsTripStarted() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        app.openRoute(string(R.string.module_config_retrieve_booking))
        app.retrieveBooking("TDA000000", "Klaus", "Müller")
        app.assertShows(string(R.string.core_error_credentials_title))

        // The last press starts the trip dashboard (P7's), which is not opened here.
        app.type(R.id.text_field_booking_reference, "TDA654321")
        find(app.screen()) { it is Button && onScreen(it) }!!.performClick()

        val started = app.waitForStarted()
        assertEquals(string(R.string.module_config_booking_trip_dashboard), started.data!!.host)
        assertEquals("TDA654321", AuthManagerImpl.getSelectedBooking().reservationCode)
        val stored = TdaRoomDatabaseManager.getInstance().getDatabase().userCentricBookingDao().getAll()
            .subscribeOn(Schedulers.io()).blockingGet().bookingSummaries.map { it.reservationCode }
        assertEquals(listOf("TDA123456", "TDA654321"), stored)
    }

    @Test
    fun retrievedExcursionBookingOpensTheBookedExcursion() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        app.openRoute(string(R.string.module_config_retrieve_booking))
        app.type(R.id.text_field_booking_reference, "MUS1000087")
        app.tap(string(R.string.retrieve_bookings_cta_retrieve))
        app.type(R.id.text_field_surname, "Smith")
        app.tap(string(R.string.retrieve_bookings_cta_retrieve))
        app.assertShows(string(R.string.core_error_credentials_title))

        app.type(R.id.text_field_surname, "Müller")
        app.tap(string(R.string.retrieve_bookings_cta_retrieve))
        app.assertShows("Caves of Drach boat trip", "Wed 13 Aug 2031", "2 x Adult", "MUS1000087", "90€")
    }
}
