package com.valraren.tda.components.preferences

import com.valraren.tda.testing.*
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The Account tab is the settings menu the server sends for the market; its entries open their screens. */
@RunWith(AppProcessRunner::class)
@Config(qualifiers = "h2000dp")
class PreferencesTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() = server.stop()

    private fun openAccountTab(): AppStart = AppStart().apply {
        launchToHome()
        tapView(R.id.tabAccount)
    }

    @Test
    fun accountTabShowsTheMarketsMenuAndOpensItsEntries() {
        val start = openAccountTab()

        assertEquals("PreferenceFragment", start.visibleFragment()!!.javaClass.simpleName)
        start.assertShows("My account", "Help", "Contact us", "In-flight entertainment", "About this app")
        assertFalse("no country setting in the UK", start.shows("Search country"))

        start.tap("About this app")
        assertTrue(start.visibleFragment() is AppInformationFragment)
    }

    @Test
    fun withoutTheServerTheBundledMenuIsShown() {
        server.stop()
        val start = openAccountTab()

        start.waitForText("My account")
        val shown = start.texts()
        assertEquals(shown.toString(), listOf("My account", "Help", "About"), listOf("My account", "Help", "About").filter { it in shown })
    }
}
