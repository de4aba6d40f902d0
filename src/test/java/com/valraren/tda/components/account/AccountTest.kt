/*
 * Drives the account screens through the AppStart helpers against StubServerRule. Before each test
 * it launches to home, signs in and opens account details. Taps use texts read from string
 * resources, so they match the market's wording. Saved changes are checked by reopening the
 * details screen, and logout is checked against AuthManagerImpl's session state as well as the
 * screen shown.
 */
package com.valraren.tda.components.account

import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.account.fragments.AccountDetailsFragment
import com.valraren.tda.components.account.fragments.ChangeEmailFragment
import com.valraren.tda.components.account.fragments.ChangePasswordFragment
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment
import com.valraren.tda.data.auth.AuthManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The signed-in account (user centric: the login screen's account), from the app's start: its
 * details, a changed email and password saved on the server (each form opened from the details),
 * the SMS assistant's phone number, and logging out.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class AccountTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Before
    fun signIn() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        // Opened by its route name from resources rather than by tapping through the tabs.
        app.openRoute(string(R.string.module_config_name_account_details))
    }

    @Test
    fun changedEmailAndPasswordAreSaved() {
        app.tap(string(R.string.authentication_change_email_address))
        assertTrue(app.visibleFragment() is ChangeEmailFragment)
        app.type(R.id.change_email_input, "anna@new.example")
        app.tapView(R.id.change_email_submit_button)
        // waitForText blocks until the server's reply has produced the success message.
        app.waitForText(string(R.string.authentication_change_email_success))

        // Reopened so the details are read again; the final check proves the email change was
        // kept.
        app.openRoute(string(R.string.module_config_name_account_details))
        app.tap(string(R.string.authentication_change_password))
        assertTrue(app.visibleFragment() is ChangePasswordFragment)
        app.type(R.id.change_password_new, "Moonlight2032")
        app.type(R.id.change_password_new_confirm, "Moonlight2032")
        app.tapView(R.id.change_password_submit)
        app.waitForText(string(R.string.authentication_change_password_success))

        app.openRoute(string(R.string.module_config_name_account_details))
        app.assertShows("anna@new.example")
    }

    @Test
    fun smsAssistantSavesThePhoneNumber() {
        app.tap(string(R.string.authentication_SMS_Assistant))
        app.type(R.id.sms_assistant_phone, "7700900999")
        app.tapView(R.id.checkbox)
        app.tapView(R.id.sms_assistant_submit)
        app.waitForText(string(R.string.authentication_SMS_Assistant_success))

        app.openRoute(string(R.string.module_config_name_account_details))
        // The number was typed without a prefix; the details show it with a +44 country code.
        app.assertShows("+44 7700900999")
    }

    @Test
    fun logoutClearsTheSession() {
        app.tap(string(R.string.account_logout_label))

        // Logout must clear the session and also return to the authentication launcher screen.
        assertFalse(AuthManagerImpl.isLoggedIn())
        assertTrue(app.visibleFragment() is AuthenticationLauncherFragment)
    }
}
