package com.valraren.tda.components.messages

import com.valraren.tda.testing.*
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.valraren.tda.R
import com.valraren.tda.components.messages.fragments.ImportantMessagesFragment
import com.valraren.tda.components.messages.fragments.TdaChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

/**
 * The guide chat of the signed-in traveller's booking: the guide's messages from the backend, what
 * the traveller writes sent to it and shown, and the guide's important messages in their dialog.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class TdaChatTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Before
    fun start() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        app.openRoute(RuntimeEnvironment.getApplication().getString(R.string.module_config_name_messages))
    }

    @Test
    fun messagesLoadAndASentOneShows() {
        assertTrue(app.visibleFragment() is TdaChatFragment)
        app.assertShows("Welcome to Albufeira! Write to me here whenever you need help.")

        // The keyboard a user types with takes the lower half of the display; the chat then offers send.
        val display = ShadowDisplay.getDefaultDisplay()
        shadowOf(display).setHeight(display.height / 2)
        app.screen().viewTreeObserver.dispatchOnGlobalLayout()
        app.type(R.id.tda_chat_input, "Is the pool heated?")
        app.tapView(R.id.tda_chat_send)

        app.assertShows("Is the pool heated?")
        assertEquals("", app.waitForView<TextView>(R.id.tda_chat_input).text.toString())
        assertEquals("Is the pool heated?", (server.data().stored("messages/TDA123456").single() as Map<*, *>)["body"])
    }

    @Test
    fun importantMessagesAreTheGuidesAlerts() {
        app.menu(R.id.tda_chat_important_messages)
        assertTrue((app.current() as FragmentActivity).supportFragmentManager
            .findFragmentByTag(ImportantMessagesFragment::class.java.simpleName) is ImportantMessagesFragment)
        app.assertShows("Your return transfer leaves the hotel at 07:30.")
        assertTrue(app.texts().none { it.startsWith("Welcome to Albufeira") })
    }
}
