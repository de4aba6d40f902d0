package com.valraren.tda.components.boardingpass

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.valraren.tda.R
import com.valraren.tda.components.boardingpass.viewmodels.QrCodeUIModel
import com.valraren.tda.components.boardingpass.viewmodels.RefreshBoardingUIModel
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.retrieveBooking
import com.valraren.tda.testing.roundTrip
import com.valraren.tda.testing.string
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.texts
import com.valraren.tda.testing.waitForView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Boarding passes (job 2 of P9): each flight of the booking lists the passengers checked in for it
 * as the booking's data gives them (none before its check-in opens); a passenger's pass shows the
 * flight, seat and the code the backend issued for that pass.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class BoardingPassesTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun eachCheckedInPassengerOfEachFlightHasAPassWithItsCode() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        // The account adds TDA654321 (Müller) through the retrieve-booking screen.
        app.openRoute(string(R.string.module_config_retrieve_booking))
        app.retrieveBooking("TDA654321", "Klaus", "Müller")

        // Klaus Müller checked in for the outbound flight, which has left; the return one's check-in hasn't opened.
        app.openRoute("mobile_boarding_pass?reservationCode=TDA654321")
        val noPass = string(R.string.mbp_listing_no_boarding_pass)
        app.assertShows("Frankfurt Holiday summary to Palma de Mallorca", "Klaus Müller", "Palma de Mallorca Holiday summary to Frankfurt", noPass)
        val list = app.texts()
        assertTrue(list.toString(), list.indexOf("Klaus Müller") < list.indexOf("Palma de Mallorca Holiday summary to Frankfurt"))
        assertEquals(list.toString(), 1, list.count { it == "Klaus Müller" })

        app.tap("Klaus Müller")
        app.assertShows("Klaus Müller", "FRA", "PMI", "TDA501", "01 May 2024", "06:40", "12A")
        val code = (app.waitForView<ImageView>(R.id.mbp_qr_code).drawable as BitmapDrawable).bitmap
        // The stand-in draws the pass text one byte a row, 4x4 black modules for its 1 bits.
        val text = ByteArray(code.height / 4) { row ->
            (0 until 8).fold(0) { byte, bit -> byte shl 1 or if (code.getPixel(bit * 4, row * 4) == Color.BLACK) 1 else 0 }.toByte()
        }
        assertEquals("PM4K8D/TDA501/Müller/Klaus", String(text))
    }

    /** A pass's QR row and its refresh row come back from a parcel as they went in, as on a saved state. */
    @Test
    fun passModelsSurviveAParcelRoundTrip() {
        val qrCode = QrCodeUIModel(null, "https://pay.example/pass/TDA501", "Save to Google Pay", "Valid for this flight only")
        assertEquals(qrCode, roundTrip(qrCode))
        val refresh = roundTrip(RefreshBoardingUIModel("Refresh", "Updated 06:00"))
        assertEquals(listOf("Refresh", "Updated 06:00"), listOf(refresh.buttonLabel, refresh.description))
    }
}
