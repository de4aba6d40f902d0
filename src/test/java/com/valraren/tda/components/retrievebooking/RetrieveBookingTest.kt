package com.valraren.tda.components.retrievebooking

import com.valraren.tda.testing.*
import android.widget.Button
import com.valraren.tda.R
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Adding a booking to the signed-in account (RetrieveBookingFragment), from the app's start: an
 * unknown reference shows the error; the stub server's booking TDA654321 (Müller) is stored in the
 * app's database, selected, and its trip dashboard started.
 */
@RunWith(AppProcessRunner::class)
@Config(qualifiers = "h2000dp")
class RetrieveBookingTest {

    private lateinit var server: StubServer
    private val app = AppStart()

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun retrievedBookingIsStoredAndSelectedAndItsTripStarted() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        app.openRoute(string(R.string.module_config_retrieve_booking))
        app.type(R.id.text_field_booking_reference, "TDA000000")
        app.tap(string(R.string.retrieve_bookings_cta_retrieve))
        app.type(R.id.text_field_username, "Klaus")
        app.type(R.id.text_field_surname, "Müller")
        app.tap(string(R.string.retrieve_bookings_cta_retrieve))
        app.assertShows(string(R.string.core_error_credentials_title))

        // The last press starts the trip dashboard (P7's), which is not opened here.
        app.type(R.id.text_field_booking_reference, "TDA654321")
        app.tap(find(app.screen()) { it is Button }!!, follow = false)

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(string(R.string.module_config_booking_trip_dashboard), started.data!!.host)
        assertEquals("TDA654321", AuthManagerImpl.getSelectedBooking().reservationCode)
        val stored = TdaRoomDatabaseManager.getInstance().getDatabase().userCentricBookingDao().getAll()
            .subscribeOn(Schedulers.io()).blockingGet().bookingSummaries.map { it.reservationCode }
        assertEquals(listOf("TDA123456", "TDA654321"), stored)
    }
}
