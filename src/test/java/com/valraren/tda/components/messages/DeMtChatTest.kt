package com.valraren.tda.components.messages

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.components.messages.fragments.TdaChatFragment
import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The guide chat in the build's own market (tuidemt), reached as a traveller reaches it: signed in
 * from the Trips tab, the booking's trip dashboard, its Messages tile. The toolbar shows the chat's
 * title whole, and each of the guide's messages reads inside its bubble.
 */
@RunWith(AppProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the toolbar's title and menu take their real widths
class DeMtChatTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Test
    fun theTripsMessagesTileOpensTheChatWithEachMessageInItsBubble() {
        app.launchToHome()
        app.tapView(R.id.tabTrips)
        app.tap(string(R.string.customer_account_authentication_launcher_login))
        app.logIn("anna.smith@example.com", "Sunshine2031")
        var booking: String? = null
        waitUntil({ "no booking listed: ${app.texts()}" }) { booking = app.texts().firstOrNull { it.endsWith("TDA123456") }; booking != null }
        app.tap(booking!!)
        app.tap("Messages")

        assertTrue(app.visibleFragment() is TdaChatFragment)
        val title = app.waitForText(string(R.string.contact_us_GOL_title)) as TextView
        assertEquals("the title's characters cut off", 0, title.layout.getEllipsisCount(0))
        for (message in listOf("Welcome to Albufeira! Write to me here whenever you need help.", "Your return transfer leaves the hotel at 07:30.")) {
            val text = app.waitForText(message)
            val bubble = (text.parent as View).requireViewById<View>(R.id.message_background)
            assertTrue("\"$message\" shows at ${shown(text)}, its bubble at ${shown(bubble)}", shown(bubble).contains(shown(text)))
        }
    }

    private fun shown(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
}
