package com.valraren.tda.components.excursions

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.testing.*
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Cart and discount (job 3 of P10): an unknown promo code is refused with the dialog's error, a
 * known one takes its percentage off the summary's total; the cart carries the discounted total,
 * a form sent with empty required names shows their error, and once filled in the errors go.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ExcursionsCartTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun promoCodeLowersTheTotalAndTheCartAsksForEveryName() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        Checkout.toSummary(app, adults = 1, children = 1)

        app.tap("Excursions promocode link")
        app.fill("NOPE")
        app.tap("Holidays summary discount code apply")
        app.assertShows("Holidays summary discount code invalid title")
        // Top down: heading, field, the error's title and description, Apply, Dismiss.
        val tops = listOf(R.id.dialog_title, R.id.discount_code, R.id.error_title, R.id.error_description, R.id.action_button, R.id.btn_dismiss)
            .map { IntArray(2).apply { app.waitForView<View>(it).getLocationOnScreen(this) }[1] }
        assertTrue("tops $tops", tops.zipWithNext().all { (above, below) -> above < below })
        app.fill("SUMMER10")
        app.tap("Holidays summary discount code apply")
        app.assertShows("SUMMER10", "-6.75€", "67.50€", "60.75€")

        app.tap("Book now")
        app.assertShows("60.75€")
        app.tap("Excursions pax continue cta", follow = false)
        app.assertShows("Excursions paxdetails screen validation required")

        // Filled in, the fields' errors go.
        app.fill("Anna", "Smith", "anna.smith@example.com", "Hotel Praia da Oura", "", "Anna", "Smith", "Tom", "Smith")
        waitUntil({ app.texts().toString() }) { !app.shows("Excursions paxdetails screen validation required") }
    }
}
