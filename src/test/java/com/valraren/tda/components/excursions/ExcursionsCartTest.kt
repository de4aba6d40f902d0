package com.valraren.tda.components.excursions

import com.valraren.tda.components.flight.Screen
import com.valraren.tda.testing.AppStart
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valraren.tda.testing.AppProcessRunner
import stubserver.StubServer

/**
 * Cart and discount (job 3 of P10): an unknown promo code is refused with the dialog's error, a
 * known one takes its percentage off the summary's total; the cart carries the discounted total,
 * a form sent with empty required names shows their error, and once filled in the errors go.
 */
@RunWith(AppProcessRunner::class)
class ExcursionsCartTest {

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
    fun promoCodeLowersTheTotalAndTheCartAsksForEveryName() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        Checkout.toSummary(app, adults = 1, children = 1)

        Screen.tap(app, "Excursions promocode link")
        Screen.fill(app, "NOPE")
        Screen.tap(app, "Holidays summary discount code apply")
        assertTrue(Screen.texts(app).contains("Holidays summary discount code invalid title"))
        Screen.fill(app, "SUMMER10")
        Screen.tap(app, "Holidays summary discount code apply")
        val summary = Screen.texts(app)
        assertTrue(summary.toString(), summary.containsAll(listOf("SUMMER10", "-6.75€", "67.50€", "60.75€")))

        Screen.tap(app, "Book now")
        assertTrue(Screen.texts(app).contains("60.75€"))
        Screen.tap(app, "Excursions pax continue cta", follow = false)
        assertTrue(Screen.texts(app).contains("Excursions paxdetails screen validation required"))

        // Filled in, the fields' errors go.
        Screen.fill(app, "Anna", "Smith", "anna.smith@example.com", "Hotel Praia da Oura", "", "Anna", "Smith", "Tom", "Smith")
        assertFalse(Screen.texts(app).contains("Excursions paxdetails screen validation required"))
    }
}
