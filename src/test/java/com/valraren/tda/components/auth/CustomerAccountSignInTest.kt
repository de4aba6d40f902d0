package com.valraren.tda.components.auth

import android.content.Intent
import android.net.Uri
import com.valraren.tda.R
import com.valraren.tda.components.account.fragments.CustomerAccountChangePasswordFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountAuthFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountEmailVerificationFragment
import com.valraren.tda.components.auth.fragments.reset.password.CustomerAccountForgotPasswordFragment
import com.valraren.tda.components.auth.interactors.bookingmigration.ExcursionMigrationMapper
import com.valraren.tda.components.preferences.fragments.PreferenceFragment
import com.valraren.tda.components.tripdashboard.fragments.TripDashboardFragment
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.testing.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.json.JSONObject

/**
 * The customer account (Gigya) sign-in of a Gigya market (tuitdatf), from the app's start: the
 * logged-out Trips tab's login and register, the email's verification and the booking migration
 * its link opens, forgot password (recover account sends the same reset through the same form and
 * view model), and changing the password. The Gigya SDK's stand-in calls the stub server's Gigya
 * endpoints, which keep each account's verification state.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdatf")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the forms' fields and buttons take their real sizes in the window
class CustomerAccountSignInTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    /** The Trips tab of the app started logged out, then its [option] (login or register). */
    private fun openFromTripsTab(option: Int) {
        app.launchToHome()
        app.tapView(R.id.tabTrips)
        app.tap(string(option))
    }

    private fun logIn(email: String, password: String) {
        app.type(R.id.text_field_username_or_email, email)
        app.type(R.id.text_field_password, password)
        app.tap(string(R.string.authentication_login_cta))
    }

    /** The stub's Gigya accounts.login for [email] and [password]: its errorCode (0: signed in). */
    private fun gigyaLogin(email: String, password: String): Int {
        val body = JSONObject().put("loginID", email).put("password", password).toString()
        val request = Request.Builder().url("http://localhost:${server.port()}/accounts.login")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getInt("errorCode") }
    }

    @Test
    fun loginShowsTheErrorOfAWrongPasswordAndSignsInWithTheRightOne() {
        openFromTripsTab(R.string.customer_account_authentication_launcher_login)
        assertTrue(app.visibleFragment() is CustomerAccountAuthFragment)

        logIn("anna.smith@example.com", "Moonlight2032")
        app.assertShows(string(R.string.customer_account_error_invalid_login_title), string(R.string.customer_account_error_invalid_login_subtitle))

        logIn("anna.smith@example.com", "Sunshine2031")
        // Signed in, the Trips tab shows the trip of the account's one booking (the server's, for the session's JWT).
        app.assertShows("14 Jul - 21 Jul 2029", "Hotel Praia da Oura")
        assertTrue(app.visibleFragment() is TripDashboardFragment)
        assertTrue(AuthManagerImpl.isLoggedIn())
    }

    @Test
    fun registerShowsTheFormsErrorsThenRegistersPendingTheEmailsVerification() {
        openFromTripsTab(R.string.customer_account_authentication_launcher_register)
        val register = string(R.string.customer_account_register_registercta)

        app.tap(register)
        app.assertShows(string(R.string.customer_account_retrieve_name_error), string(R.string.customer_account_register_invalidpassword))

        app.type(R.id.text_field_username, "Chloé")
        app.type(R.id.text_field_surname, "Janssens")
        app.type(R.id.text_field_email, "chloe.janssens")
        app.type(R.id.text_field_password, "Zeewind2031")
        app.tap(register)
        app.assertShows(string(R.string.customer_account_register_invalidemail))

        app.type(R.id.text_field_email, "chloe.janssens@example.com")
        app.tap(register)
        // Registered, the account waits for its email's verification: a mail went to it.
        app.assertShows(string(R.string.customer_account_verification_verify_email).replace("[email]", "chloe.janssens@example.com"))
        assertTrue(app.visibleFragment() is CustomerAccountEmailVerificationFragment)
        assertEquals(1, server.data().stored("mails").size)
        // The server holds the new account, with its password: pending, it can't sign in yet.
        assertEquals(206002, gigyaLogin("chloe.janssens@example.com", "Zeewind2031"))
    }

    @Test
    fun theVerificationMailsLinkVerifiesTheEmailThroughTheBookingMigration() {
        // An account registered before, whose email isn't verified yet: the login offers the mail again.
        openFromTripsTab(R.string.customer_account_authentication_launcher_login)
        logIn("bert.peeters@example.com", "Zonneschijn2031")
        app.tap(string(R.string.customer_account_verification_popup_resend))
        app.assertShows(string(R.string.customer_account_resend_email_success))
        assertEquals(206002, gigyaLogin("bert.peeters@example.com", "Zonneschijn2031"))

        // The mail's link, opened as Android opens it: the booking migration verifies the email and
        // signs the account in (the app holds no bookings to migrate: BookingsCollector migrates none
        // in a user-centric configuration, which MarketConfigurationImpl sets for every market), and
        // the Trips tab shows the account's bookings, none yet.
        val link = (server.data().stored("mails").single() as Map<*, *>)["link"] as String
        app.follow(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.current().packageName))
        app.assertShows(string(R.string.booking_list_header), string(R.string.trip_dashboard_empty_state_header))
        assertTrue(AuthManagerImpl.isLoggedIn())
        assertEquals(0, gigyaLogin("bert.peeters@example.com", "Zonneschijn2031"))
    }

    @Test
    fun theBookingMigrationSendsEachBookedExcursionWithItsBookingId() {
        // Two excursions booked in the app for different bookings, stored as the payment's hand-back
        // gives them (it names no provider): the migration sends each under its own reference.
        val excursions = listOf("EX-201001" to "TDA123456", "EX-201002" to "TDA654321").map { (reference, booking) ->
            BookedExcursionsEntity(reference, "booking", true, booking, "dolphin-watching", "Dolphin watching", "2029-07-16",
                "anna.smith@example.com", "", "uuid-$reference", Status.ACTIVE.statusId)
        }

        val migrated = ExcursionMigrationMapper.mapExcursions(excursions)

        assertEquals(listOf("EX-201001" to "EX-201001", "EX-201002" to "EX-201002"),
            migrated.map { it.bookingReference to it.associateBookingRequestBody.bookingId })
    }

    @Test
    fun forgotPasswordSendsTheResetMailToAValidEmail() {
        openFromTripsTab(R.string.customer_account_authentication_launcher_login)
        app.tap(string(R.string.customer_account_login_forgotten_password))
        assertTrue(app.visibleFragment() is CustomerAccountForgotPasswordFragment)

        app.type(R.id.email_address, "anna.smith")
        app.tap(string(R.string.customer_account_forgot_password_recovercta))
        app.assertShows(string(R.string.customer_account_register_invalidemail))

        app.type(R.id.email_address, "anna.smith@example.com")
        app.tap(string(R.string.customer_account_forgot_password_recovercta))
        app.assertShows(string(R.string.customer_account_forgot_password_toast_message))
        assertTrue(app.visibleFragment() is CustomerAccountAuthFragment)
        assertEquals(listOf("anna.smith@example.com"), server.data().stored("passwordResets"))
    }

    @Test
    fun changePasswordRefusesAWrongCurrentPasswordThenChangesIt() {
        openFromTripsTab(R.string.customer_account_authentication_launcher_login)
        logIn("anna.smith@example.com", "Sunshine2031")
        waitUntil({ "not signed in; the screen shows ${app.texts()}" }) { AuthManagerImpl.isLoggedIn() }
        app.openRoute(string(R.string.module_config_route_customer_account_change_password))
        assertTrue(app.visibleFragment() is CustomerAccountChangePasswordFragment)
        val save = string(R.string.authentication_save_CTA)

        app.fill("Moonlight2032", "Starlight2033")
        app.tap(save)
        app.assertShows(string(R.string.customer_account_error_general_title))

        app.fill("Sunshine2031", "Starlight2033")
        app.tap(save)
        // Changed, the app opens the Account tab (RouteFactory.launchLogout), where the user can log out.
        waitUntil({ "the Account tab doesn't show; the screen shows ${app.texts()}" }) { app.visibleFragment() is PreferenceFragment }
        assertEquals(403042, gigyaLogin("anna.smith@example.com", "Sunshine2031"))
        assertEquals(0, gigyaLogin("anna.smith@example.com", "Starlight2033"))
    }
}
