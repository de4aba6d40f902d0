package com.valraren.tda.components.auth

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.components.account.fragments.AccountDetailsFragment
import com.valraren.tda.components.account.fragments.BookingListFragment
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment
import com.valraren.tda.components.authuser.fragments.UserAuthenticationFragment
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import com.valraren.tda.components.interim.fragments.InterimFragment
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.testing.*
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The build's own market (tuidemt, user-centric, as the first commit's routes/MarketConfigurationImpl
 * makes every market): the Trips tab, the Account tab and retrieve follow its rules, from the app's
 * start. Logged out, the Trips tab offers log in and register (no retrieve); the Account tab's Log in
 * opens the same login, whose banner reads a wrong password's error and whose country picked is the
 * one signed in with, its My details the account's details, its Search country the DE/AT/CH picker;
 * the login's forgotten password and the registration open their pages; without the server the
 * Account tab's bundled menu opens its entries (Contact us with the network error, whose retry loads
 * the page once the server answers); a booking is retrieved into the signed-in account and selected.
 */
@RunWith(AppProcessRunner::class)
class UserCentricMarketTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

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
        app.retrieveBooking("TDA654321", "Klaus", "Müller", follow = false)

        assertEquals(string(R.string.module_config_booking_trip_dashboard), app.waitForStarted().data!!.host)
        assertEquals("TDA654321", AuthManagerImpl.getSelectedBooking().reservationCode)
    }

    /** The page a browser shows for [url]: its status and text, as the stub server answers it. */
    private fun page(url: String): String =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { "${it.code} ${it.body!!.string()}" }

    @Test
    fun accountTabLogInOpensTheUserCentricLoginAndMyDetailsTheAccountsDetails() {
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
        // The country under the password, picked from its list, shows and is the one the login stores.
        app.tapView(R.id.auth_spinner)
        app.tapInPopup(string(R.string.authentication_picker_country_switzerland))
        app.assertShows(string(R.string.authentication_picker_country_switzerland))
        logIn()
        assertEquals("TDA123456", AuthManagerImpl.getSelectedBooking().reservationCode)
        assertEquals("CH", CountryModule.provideCountryProvider().getSelectedCode())

        app.tapView(R.id.tabAccount)
        app.tap("My details")
        assertTrue(app.visibleFragment() is AccountDetailsFragment)
        app.assertShows("anna.smith@example.com", string(R.string.authentication_change_email_address),
            string(R.string.authentication_change_password), string(R.string.authentication_SMS_Assistant),
            string(R.string.account_newsletter_signup_title))
        // Each detail reads its label above its value.
        val label = find(app.screen()) { it.id == R.id.viewholder_description_title && (it as TextView).text.isNotEmpty() }!!
        val value = (label.parent as View).requireViewById<View>(R.id.viewholder_description_text)
        assertTrue("${(label as TextView).text} under its value", label.top < value.top)
    }

    @Test
    fun loggedOutAccountTabPicksTheSearchCountry() {
        app.launchToHome()
        app.tapView(R.id.tabAccount)
        app.waitForText("Search country")
        assertFalse(app.shows("Language"))

        app.tap("Search country")
        app.tap(string(R.string.authentication_picker_country_switzerland))
        app.tap(string(R.string.account_label_confirm))

        // The menu for Switzerland, where the app's language can be picked.
        app.assertShows("Search country", "Language")
    }

    @Test
    fun loginsForgottenPasswordOpensTheCountrysPageInTheBrowser() {
        SearchUi.installBrowser()
        app.launchToHome()
        app.tapView(R.id.tabAccount)
        app.tap("Log in")

        val browser = app.tap(string(R.string.authentication_login_button_forgot_password_title))

        assertEquals("http://localhost:8765/web/de/password", browser?.dataString)
        assertTrue(page(browser!!.dataString!!).let { it.startsWith("200 ") && it.contains("Passwort vergessen") })
    }

    @Test
    fun tripsTabRegisterOpensTheRegistrationPage() {
        app.launchToHome()
        app.tapView(R.id.tabTrips)
        app.tap(string(R.string.customer_account_authentication_launcher_register))

        assertTrue(app.current() is InAppBrowserActivity)
        val loaded = shadowOf(app.current().findViewById<WebView>(R.id.view_webview)).lastLoadedUrl
        assertTrue(loaded, loaded.startsWith("http://localhost:8765/register"))
        assertTrue(page(loaded).let { it.startsWith("200 ") && it.contains("Registrieren") })
    }

    @Test
    fun withoutTheServerTheBundledMenuOpensItsEntries() {
        server.stop()
        app.launchToHome()
        app.tapView(R.id.tabAccount)
        app.assertShows("My account", "Help", "About")

        // Contact us can't load its page: it shows the network error, top down, and closes.
        app.tap("Contact us")
        assertTrue(app.visibleFragment() is InterimFragment)
        val error = listOf(string(R.string.core_error_no_network_found), string(R.string.core_error_connection_body),
            string(R.string.core_error_retry))
        assertEquals(error, error.sortedBy { IntArray(2).also(app.waitForText(it)::getLocationOnScreen)[1] })
        // Once the server answers, the retry loads the page's rows in place of the error.
        server.start()
        app.tap(string(R.string.core_error_retry))
        app.waitForText("We are here to help")
        assertFalse(app.texts().toString(), app.shows(string(R.string.core_error_no_network_found)))
        app.up()
        app.tap("About this app")
        assertTrue(app.visibleFragment() is AppInformationFragment)
    }
}
