package com.valraren.tda.components.auth

import com.valraren.tda.testing.*
import android.os.Parcel
import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.components.account.fragments.BookingListFragment
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment
import com.valraren.tda.components.auth.viewmodels.AuthenticationLauncherBackgroundItemUiModel
import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Trips tab and signing in, from the app's start in the UK market (tuitdamt: booking
 * centric): the logged-out Trips tab offers what the market's account type allows; the login
 * screen signs in the stub server's account by email and password and refuses a wrong password;
 * then My bookings lists the account's booking, and choosing it starts its trip dashboard.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class SignInTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Test
    fun loggedOutTripsTabOffersTheBookingCentricRetrieveOnly() {
        app.launchToHome()
        app.tapView(R.id.tabTrips)

        assertTrue(app.visibleFragment() is AuthenticationLauncherFragment)
        val offered = listOf(R.string.customer_account_authentication_launcher_retrieve, R.string.customer_account_authentication_launcher_login).map(::string)
        app.waitForText(offered[0])
        assertEquals(offered.take(1), app.texts().filter { it in offered })
        app.tapView(R.id.booking_centric_primary_button)
        assertTrue(app.visibleFragment() is RetrieveBookingFragment)
    }

    /** A launcher background icon comes back from a parcel as the drawable it went in with. */
    @Test
    fun launcherBackgroundIconSurvivesAParcelRoundTrip() {
        val parcel = Parcel.obtain()
        AuthenticationLauncherBackgroundItemUiModel(R.drawable.ic_chat).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(R.drawable.ic_chat, AuthenticationLauncherBackgroundItemUiModel.createFromParcel(parcel).icon)
    }

    @Test
    fun userCentricLoginSignsInAndAWrongPasswordShowsTheError() {
        app.launchToHome()
        app.openRoute(string(R.string.module_config_name_login))
        app.type(R.id.text_field_username_or_email, "anna.smith@example.com")
        app.type(R.id.text_field_password, "Moonlight2032")
        app.tap(string(R.string.authentication_login_cta))

        app.assertShows("The email address or password is incorrect.")

        app.type(R.id.text_field_password, "Sunshine2031")
        app.tap(string(R.string.authentication_login_cta))

        // The Trips tab lists the account's booking, an upcoming one (July 2029).
        assertTrue(app.visibleFragment() is BookingListFragment)
        app.waitForText(string(R.string.booking_list_another_booking))
        val shown = app.texts()
        assertTrue(shown.indexOfFirst { it.endsWith("TDA123456") } in 0 until shown.indexOf(string(R.string.booking_list_another_booking)))
        assertFalse(shown.contains(string(R.string.booking_list_title_previous_bookings)))

        // Choosing it starts its trip dashboard (P7's, not opened here).
        app.tap(find(app.screen()) { (it as? TextView)?.text?.endsWith("TDA123456") == true }!!, follow = false)
        assertEquals(string(R.string.module_config_booking_trip_dashboard), shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!.host)
    }
}
