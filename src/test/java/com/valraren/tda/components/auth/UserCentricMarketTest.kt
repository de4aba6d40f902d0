package com.valraren.tda.components.auth

import android.widget.Button
import com.valraren.tda.R
import com.valraren.tda.components.account.fragments.BookingListFragment
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment
import com.valraren.tda.components.authuser.fragments.UserAuthenticationFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.testing.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * The build's own market (tuidemt, user-centric, as the first commit's routes/MarketConfigurationImpl
 * makes every market): the Trips tab, the Account tab and retrieve follow its rules, from the app's
 * start. Logged out, the Trips tab offers log in and register (no retrieve); the Account tab's Log in
 * opens the same login, whose banner reads a wrong password's error; a booking is retrieved into the
 * signed-in account and selected.
 */
@RunWith(AppProcessRunner::class)
class UserCentricMarketTest {

    private lateinit var server: StubServer
    private val app = AppStart()

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() = server.stop()

    private fun logIn() {
        app.logIn("anna.smith@example.com", "Sunshine2031")
        waitUntil({ "no booking list: ${app.texts()}" }) { app.visibleFragment() is BookingListFragment }
        app.waitForText(string(R.string.booking_list_another_booking))
    }

    @Test
    fun loggedOutTripsTabLogsInAndRetrieveAddsTheBookingToTheAccount() {
        app.launchToHome()
        app.tapView(R.id.tabTrips)

        assertTrue(app.visibleFragment() is AuthenticationLauncherFragment)
        app.waitForText(string(R.string.customer_account_authentication_launcher_login))
        app.assertShows(string(R.string.customer_account_authentication_launcher_register))
        assertFalse(app.shows(string(R.string.customer_account_authentication_launcher_retrieve)))
        app.tap(string(R.string.customer_account_authentication_launcher_login))
        logIn()
        assertTrue(app.texts().any { it.endsWith("TDA123456") })

        app.tap(string(R.string.booking_list_add_booking_cta))
        assertTrue(app.visibleFragment() is RetrieveBookingFragment)
        app.type(R.id.text_field_booking_reference, "TDA654321")
        app.tap(string(R.string.retrieve_bookings_cta_retrieve))
        app.type(R.id.text_field_username, "Klaus")
        app.type(R.id.text_field_surname, "Müller")
        app.tap(string(R.string.retrieve_bookings_cta_retrieve), follow = false)

        assertEquals(string(R.string.module_config_booking_trip_dashboard), app.waitForStarted().data!!.host)
        assertEquals("TDA654321", AuthManagerImpl.getSelectedBooking().reservationCode)
    }

    @Test
    fun accountTabLogInOpensTheUserCentricLogin() {
        app.launchToHome()
        app.tapView(R.id.tabAccount)
        app.tap("Log in")

        assertTrue(app.visibleFragment() is UserAuthenticationFragment)
        // The form's error slot, empty, shows nothing: no button without a label.
        app.waitForText(string(R.string.authentication_login_welcome_title))
        assertNull(find(app.screen()) { it is Button && it.text.isEmpty() })
        // A wrong password: the banner reads its title, its message, then its dismiss, top down.
        app.type(R.id.text_field_username_or_email, "anna.smith@example.com")
        app.type(R.id.text_field_password, "Moonlight2032")
        app.tap(string(R.string.authentication_login_cta))
        val banner = listOf(string(R.string.core_error_credentials_title), "The email address or password is incorrect.",
            string(R.string.retrieve_bookings_error_dismiss))
        assertEquals(banner, banner.sortedBy { IntArray(2).also(app.waitForText(it)::getLocationOnScreen)[1] })
        assertNull(find(app.screen()) { it is Button && it.text.isEmpty() })
        logIn()
        assertEquals("TDA123456", AuthManagerImpl.getSelectedBooking().reservationCode)
    }
}
