package com.valraren.tda.components.review

import com.valraren.tda.R
import com.valraren.tda.activities.LaunchingWork
import com.valraren.tda.data.storage.cache.NativeReviewPreferences
import com.valraren.tda.testing.AppProcessRunner
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.shows
import com.valraren.tda.testing.up
import com.valraren.tda.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * The in-app review (job: review prompt), from the app's start: each start counts a session and is
 * reported as a first open; with enough recent sessions (the stub's settings ask for 5, reaching
 * the app through the work LauncherActivity queues) and a booking, leaving the guide chat asks
 * Play for its review flow. Play's dialog belongs to the Play Store, which isn't here, so the app
 * skips it; the prompt date it records keeps it from asking again within the year.
 */
@RunWith(AppProcessRunner::class)
class ReviewPromptTest {

    private lateinit var server: StubServer
    private val app = AppStart()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = NativeReviewPreferences(context)

    @Before
    fun start() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun leaveTheChat() {
        app.openRoute(context.getString(R.string.module_config_name_messages))
        app.assertShows(WELCOME)
        app.up()
        waitUntil({ "the chat still shows" }) { !app.shows(WELCOME) }
    }

    @Test
    fun leavingTheChatAsksForAReviewOnceAYear() {
        // Four earlier starts, kept on the device as the app keeps them.
        repeat(4) { preferences.addSessionDate() }
        app.launchToHome()
        LaunchingWork.run()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        // This start was counted, and reported to the analytics backend as a first open.
        waitUntil({ "sessions: ${preferences.getSessionDates().size}" }) { preferences.getSessionDates().size == 5 }
        waitUntil({ "events: ${server.data().stored("events")}" }) {
            server.data().stored("events").any { (it as Map<*, *>)["eventName"] == "AppStart" && it.toString().contains("FirstOpen") }
        }

        leaveTheChat()
        assertEquals(1, preferences.getPromptDates().size)

        // Within the year the chat's back only goes back.
        leaveTheChat()
        assertEquals(1, preferences.getPromptDates().size)
    }

    private companion object {
        /** The guide's first message in the chat of booking TDA123456. */
        const val WELCOME = "Welcome to Albufeira! Write to me here whenever you need help."
    }
}
