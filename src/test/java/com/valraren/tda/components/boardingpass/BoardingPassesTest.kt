package com.valraren.tda.components.boardingpass

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.valraren.tda.R
import com.valraren.tda.testing.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Boarding passes (job 2 of P9): each flight of the booking lists its checked-in passengers; a
 * passenger's pass shows the flight, seat and the code the backend issued for that pass.
 */
@RunWith(AppProcessRunner::class)
class BoardingPassesTest {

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
    fun eachPassengerOfEachFlightHasAPassWithItsCode() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        app.openRoute("mobile_boarding_pass?reservationCode=TDA123456")
        app.waitForText("Faro Holiday summary to London Gatwick")
        val list = app.texts()
        assertEquals(list.toString(), listOf("John Smith", "Emma Smith", "John Smith", "Emma Smith"), list.filter { it.endsWith(" Smith") })
        assertTrue(list.toString(), list.indexOf("Faro Holiday summary to London Gatwick") > list.indexOf("Emma Smith"))

        app.tap("Emma Smith")
        app.assertShows("Emma Smith", "LGW", "FAO", "TDA101", "14 Jul 2031", "07:05", "12B")
        val code = ((find(app.screen()) { it.id == R.id.mbp_qr_code } as ImageView).drawable as BitmapDrawable).bitmap
        // The stand-in draws the pass text one byte a row, 4x4 black modules for its 1 bits.
        val text = ByteArray(code.height / 4) { row ->
            (0 until 8).fold(0) { byte, bit -> byte shl 1 or if (code.getPixel(bit * 4, row * 4) == Color.BLACK) 1 else 0 }.toByte()
        }
        assertEquals("QX7R2M/TDA101/Smith/Emma", String(text))
    }
}
