package com.valraren.tda.components.tripdashboard

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.widget.EditText
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.components.documents.DocumentViewerActivity
import com.valraren.tda.testing.*
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The booked trip's own screens, in the build's market (tuidemt), from the app's start: signed in
 * through the Trips tab, a booking's dashboard leads to its flights (departure above arrival, each
 * booking's own), its destination guide to the booked hotel, whose online check-in form labels its
 * fields and, once sent, shows the hotel's checked-in banner, and its documents to the
 * confirmation, which the app's own viewer shows under its title.
 */
@RunWith(AppProcessRunner::class)
class BookedTripScreensTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    /** Signs in through the Trips tab; the account's bookings are listed. */
    private fun logIn() {
        app.launchToHome()
        app.tapView(R.id.tabTrips)
        app.tap(string(R.string.customer_account_authentication_launcher_login))
        app.logIn("anna.smith@example.com", "Sunshine2031")
        app.waitForText(string(R.string.booking_list_another_booking))
    }

    private fun openSmithsDashboard() {
        logIn()
        app.tap(app.texts().first { it.endsWith("TDA123456") })
    }

    private fun top(text: String): Int = IntArray(2).also { app.waitForText(text).getLocationOnScreen(it) }[1]

    @Test
    fun theFlightsTileShowsTheBookingsOwnFlightsDepartureFirst() {
        logIn()
        app.tap(string(R.string.booking_list_add_booking_cta))
        app.retrieveBooking("TDA654321", "Klaus", "Müller")

        app.tap("Flights")
        app.assertShows("Frankfurt - Palma de Mallorca", "TDA Airways TDA501", "1 of 1 passengers checked in for TDA501")
        assertTrue("the departure shows above the arrival", top("FRA") < top("PMI") && top("06:40") < top("08:55"))

        // Smith's flights, opened by their link from Müller's boarding passes: Müller's stay below.
        app.tap("View boarding passes")
        app.openRoute("trips_flight_details?bookingRef=TDA123456&showTabs=true")
        app.assertShows("London Gatwick - Faro", "TDA Airways TDA101", "Online check-in for TDA101 opens on 16 Jun 2029")
        assertFalse(app.shows("TDA Airways TDA501"))
    }

    /** The form's field whose label (its text input layout's hint) is [label]. */
    private fun field(label: String): EditText {
        var field: EditText? = null
        waitUntil({ "no field labelled $label; the screen shows ${app.texts()}" }) {
            field = (find(app.screen()) { it is TextInputLayout && it.hint == label && it.editText != null } as TextInputLayout?)?.editText
            field != null
        }
        return field!!
    }

    private fun checkIn(guest: String) {
        app.tap(guest)
        field("Nationality").setText("GB")
        field("Street").setText("1 High Street")
        AppStart.settle()
        app.tap("Hotel checkin form save")
    }

    @Test
    fun theGuideOpensTheBookedHotelWhoseCheckInIsSent() {
        openSmithsDashboard()
        app.tap("Destination guide")
        app.tap(string(R.string.guides_about_my_hotel))
        app.assertShows("Hotel Praia da Oura", "External hotel booking reference HB-55120")

        app.tap("Check in online")
        checkIn("John Smith")
        checkIn("Emma Smith")
        app.tap("Send check-in")
        app.back()
        app.back()
        app.assertShows("Hotel checkin checkedin", "Your check-in was sent to the hotel.")
        assertTrue("the banner's title shows above its text", top("Hotel checkin checkedin") < top("Your check-in was sent to the hotel."))
    }

    /** The window as the phone draws it. */
    private fun draw(): Bitmap {
        val decor = app.current().window.decorView
        return Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
    }

    /** The viewer's page as drawn in the window: its rows that hold dark (text) pixels, in runs. */
    private fun textLines(viewer: SubsamplingScaleImageView): Int {
        val bitmap = draw()
        val page = Rect().also { viewer.getGlobalVisibleRect(it) }
        var lines = 0
        var inLine = false
        for (y in page.top until page.bottom) {
            val dark = (page.left until page.right).any { Color.red(bitmap.getPixel(it, y)) < 128 }
            if (dark && !inLine) lines++
            inLine = dark
        }
        return lines
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myDocumentsShowTheConfirmationInTheViewer() {
        // Storing a document asks for the storage permissions, which the user grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        openSmithsDashboard()
        app.tap("My documents")
        app.assertShows("Booking confirmation")
        draw()
        app.tap("Confirmation")

        assertTrue(app.current().toString(), app.current() is DocumentViewerActivity)
        waitUntil({ "no title shows; the screen shows ${app.texts()}" }) { app.texts().any { it.startsWith("Confirmation_") } }
        val viewer = app.waitForView<SubsamplingScaleImageView>(R.id.document_container)
        // The viewer loads the page's tiles once it draws; the page's five lines then show.
        var lines = 0
        waitUntil({ "the viewer shows $lines lines of text" }) {
            lines = textLines(viewer)
            viewer.isImageLoaded && lines == 5
        }
    }
}
