package com.valraren.tda.components.excursions

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * Booked excursion, its tickets and cancelling it (job 5 of P10), in the build's own market: an
 * excursion booked from a booking's dashboard and paid for shows in the Trips tab under its booking,
 * and opens the booked order with its tickets beside their icon, its reference and price each under
 * its label; its ticket opens as a document;
 * cancelled under its policy, the order shows as cancelled.
 */
@RunWith(AppProcessRunner::class)
class ExcursionBookedTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun paidExcursionIsFoundInTheTripsTabWithItsTicketAndIsCancelled() {
        val app = AppStart()
        app.launchToHome()
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        // Booked from the booking's dashboard: its excursions, one's details, its meeting point.
        app.tapView(R.id.tabTrips)
        app.tap("${string(R.string.booking_list_reference)} TDA123456")
        app.tap((app.waitForText("Benagil caves by boat").parent as View).findViewById<View>(R.id.image))
        app.tap("Dolphin watching")
        app.tap("Excursions check avail")
        app.tap("Excursions pickup gen tab")
        app.tap("Albufeira marina, ticket kiosk")
        Checkout.tickets(app, adults = 1, children = 1)
        app.tap("Book now")
        Checkout.payFor(app)
        // Paid by the test's own call to the payment page.
        val browser = app.waitForStarted()
        Checkout.handBack(app, browser, Checkout.handBackLink(browser.data!!.getQueryParameter("url")!!, "POST"))
        app.tap(string(R.string.excursions_booking_confirmation_cta))

        // Booked for a day of the trip, it is listed under the booking.
        app.tapView(R.id.tabTrips)
        app.waitForText("${string(R.string.booking_list_reference)} EX-201001")
        assertEquals(listOf("TDA123456", "EX-201001").map { "${string(R.string.booking_list_reference)} $it" },
            app.texts().filter { it.startsWith(string(R.string.booking_list_reference)) })
        app.tap("Dolphin watching")
        app.assertShows("Dolphin watching", "1 x Adult, 1 x Child", "EX-201001", "65€")
        val tickets = app.waitForText("1 x Adult, 1 x Child")
        assertTrue("the tickets stand right of their icon", (tickets.parent as View).findViewById<View>(R.id.detail_icon).right <= tickets.left)
        for ((label, value) in listOf(R.string.excursions_booking_details_booking_reference_title to R.id.description,
                R.string.excursions_booking_details_total_paid_title to R.id.price)) {
            val title = app.waitForText(string(label))
            val shown = (title.parent as View).findViewById<TextView>(value)
            assertTrue("${shown.text} shows under its label", title.bottom <= shown.top)
        }
        // The user has let the app save files; as on a device, the public folders lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        app.tap("Excursions booking details download ticket", follow = false)
        val ticket = app.waitForStarted()
        assertEquals(Intent.ACTION_VIEW to "application/pdf", ticket.action to ticket.type)

        app.tap("Excursions booking details cancel booking")
        app.tap("Excursions booking details cancel booking")
        app.assertShows("Excursions booking details cancelled")
    }
}
