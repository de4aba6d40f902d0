package com.valraren.tda.components.excursions

import android.content.Intent
import com.valraren.tda.components.excursions.fragments.ExcursionConfirmationFragment
import com.valraren.tda.components.meltemex.fragments.MeltemexConfigurationFragment
import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Configure and check out (job 2 of P10) and the payment hand-back (job 4): the tickets chosen for
 * the configured day come back as the summary's price lines and total; the filled-in cart hands
 * its payment page to the in-app browser. The payment stand-in answers unpaid and the app goes
 * back to the configuration, which says so; paid by the test's own call, it shows the booking.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class MeltemexCheckoutTest {

    @get:Rule
    val server = StubServerRule()

    /** The in-app browser link the checkout opened. */
    private lateinit var browser: Intent

    /** Checks out one adult and one child ticket; the payment page the in-app browser is to open. */
    private fun checkOut(app: AppStart): String {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        Checkout.toSummary(app, adults = 1, children = 1)
        app.tap("Book now")
        Checkout.payFor(app)
        browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("inappbrowser", browser.data!!.host)
        return browser.data!!.getQueryParameter("url")!!
    }

    @Test
    fun checkoutHandsThePaymentPageToTheInAppBrowser() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        Checkout.toSummary(app, adults = 2, children = 1)
        app.assertShows("2 x Adult", "90.00€", "1 x Child", "22.50€", "112.50€")

        app.tap("Book now")
        app.fill("Anna", "Smith", "anna.smith@example.com", "Hotel Praia da Oura", "", "Anna", "Smith", "Jo", "Smith", "Tom", "Smith")
        app.tap("Excursions pax continue cta", follow = false)
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!
        assertEquals("inappbrowser", browser.host)
        assertTrue(browser.getQueryParameter("url")!!.startsWith("http://localhost:8765/v3/excursions/carts/CART-1001/payment"))
    }

    @Test
    fun unpaidHandBackReturnsToTheConfigurationAndAPaidOneShowsTheBooking() {
        val app = AppStart()
        val payment = checkOut(app)

        Checkout.handBack(app, browser, Checkout.handBackLink(payment, "GET"))
        assertEquals(MeltemexConfigurationFragment::class.java, app.visibleFragment()!!::class.java)
        app.assertShows("Excursions backlink error")

        Checkout.handBack(app, browser, Checkout.handBackLink(payment, "POST"))
        assertEquals(ExcursionConfirmationFragment::class.java, app.visibleFragment()!!::class.java)
        app.assertShows("EX-201001")
    }
}
