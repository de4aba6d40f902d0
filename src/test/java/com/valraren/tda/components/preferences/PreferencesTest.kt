/*
 * Opens the Account tab for the tuitdamt market and checks which menu entries it shows: first
 * signed out, then signed in, and again after logging out. The signed-out menu is also the one
 * expected once Log out has run.
 */
package com.valraren.tda.components.preferences

import com.valraren.tda.R
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.shows
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.tapView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The Account tab is the settings menu the server sends for the market; its entries open their screens. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class PreferencesTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Launches to home and opens the Account tab, for tests that need no sign-in.
     */
    private fun openAccountTab(): AppStart = AppStart().apply {
        launchToHome()
        tapView(R.id.tabAccount)
    }

    @Test
    fun accountTabShowsTheMarketsMenuAndOpensItsEntries() {
        val start = openAccountTab()

        start.assertShows("My account", "Help", "Contact us", "In-flight entertainment", "About this app")
        assertFalse("no country setting in the UK", start.shows("Search country"))
        // Both Log in and Register must be absent for the check to pass.
        assertFalse("no log in in a booking-centric market", start.shows("Log in") || start.shows("Register"))

        start.tap("About this app")
        assertTrue(start.visibleFragment() is AppInformationFragment)
    }

    @Test
    fun afterLoggingOutTheTabShowsTheSignedOutMenu() {
        val start = AppStart()
        start.launchToHome()
        start.signIn("anna.smith@example.com", "Sunshine2031")
        start.tapView(R.id.tabAccount)
        start.assertShows("Welcome back", "My details", "Log out")

        start.tap("Log out")
        // Tapping the tab again after logging out makes the test read the menu as it now stands.
        start.tapView(R.id.tabAccount)

        start.assertShows("My account", "Help")
        assertFalse(start.shows("Log out"))
    }
}
