package com.valraren.tda.components.review

import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.activities.LaunchingWork
import com.valraren.tda.data.storage.cache.NativeReviewPreferences
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.menu
import com.valraren.tda.testing.shows
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.up
import com.valraren.tda.testing.waitForText
import com.valraren.tda.testing.waitForView
import com.valraren.tda.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The in-app review (job: review prompt), from the app's start: each start counts a session; with
 * enough recent sessions (the stub's settings ask for 5, reaching the app through the work
 * LauncherActivity queues) and a booking, leaving the guide chat or creating a checklist item asks
 * Play for its review flow. Play's dialog belongs to the Play Store, which isn't here, so the app
 * skips it; the prompt date it records keeps it from asking again within the year.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ReviewPromptTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = NativeReviewPreferences(context)

    /** Earlier starts, kept on the device as the app keeps them, then this start, signed in. */
    private fun startSignedIn(earlierStarts: Int) {
        repeat(earlierStarts) { preferences.addSessionDate() }
        app.launchToHome()
        LaunchingWork.run()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        // This start was counted.
        waitUntil({ "sessions: ${preferences.getSessionDates().size}" }) { preferences.getSessionDates().size == earlierStarts + 1 }
    }

    private fun leaveTheChat() {
        app.openRoute(context.getString(R.string.module_config_name_messages))
        app.assertShows(WELCOME)
        app.up()
        waitUntil({ "the chat still shows" }) { !app.shows(WELCOME) }
    }

    /** Creates a checklist of the booking and opens it. */
    private fun openANewChecklist() {
        app.openRoute(context.getString(R.string.module_config_name_checklist))
        app.tap(app.waitForView(R.id.checklist_create_btn))
        app.waitForView<TextView>(R.id.et_checklist_name).text = "Beach bag"
        app.menu(R.id.save_checklist)
        app.tap(app.waitForText("Beach bag").parent as View)
    }

    /** Saves a new item in the checklist shown; the checklist then lists it. */
    private fun addItem(name: String) {
        app.tap(app.waitForView(R.id.btn_create_item))
        app.waitForView<TextView>(R.id.et_checklist_item_name).text = name
        app.menu(R.id.save_checklist_item)
        app.assertShows(name)
    }

    @Test
    fun leavingTheChatAsksForAReviewOnceAYear() {
        startSignedIn(earlierStarts = 4)

        leaveTheChat()
        assertEquals(1, preferences.getPromptDates().size)

        // Within the year the chat's back only goes back.
        leaveTheChat()
        assertEquals(1, preferences.getPromptDates().size)
    }

    @Test
    fun creatingAChecklistItemAsksForAReview() {
        startSignedIn(earlierStarts = 4)
        openANewChecklist()

        addItem("Sun cream")
        waitUntil({ "prompts: ${preferences.getPromptDates()}" }) { preferences.getPromptDates().size == 1 }
    }

    @Test
    fun afterTooFewStartsCreatingAChecklistItemAsksForNoReview() {
        startSignedIn(earlierStarts = 0)
        openANewChecklist()

        addItem("Sun cream")
        assertEquals(0, preferences.getPromptDates().size)
    }

    private companion object {
        /** The guide's first message in the chat of booking TDA123456. */
        const val WELCOME = "Welcome to Albufeira! Write to me here whenever you need help."
    }
}
