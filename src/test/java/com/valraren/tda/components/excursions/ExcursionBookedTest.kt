package com.valraren.tda.components.excursions

import android.Manifest
import android.content.Intent
import android.os.Environment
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
 * Booked excursion, its tickets and cancelling it (job 5 of P10): the booked order shows its day,
 * tickets, reference and price; its ticket opens as a document; cancelled under its policy, the
 * order shows as cancelled.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ExcursionBookedTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun bookedExcursionShowsItsTicketAndIsCancelled() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        app.openRoute("excursion_booked_details?orderUuid=ORD-7F3A9C&excursionId=EXC-TEN-TEIDE&items=EXC-TEN-TEIDE:STD")
        app.assertShows("Mount Teide sunset tour", "Wed 16 Jul 2031", "2 x Adult, 1 x Child",
            "EX-100042", "153€")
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
