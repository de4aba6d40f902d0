package com.valraren.tda.components.preferences

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.components.oneapp.Screens.screen
import com.valraren.tda.components.oneapp.Screens.tap
import com.valraren.tda.components.oneapp.Screens.texts
import com.valraren.tda.testing.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.valraren.tda.testing.AppProcessRunner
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
        current().findViewById<View>(R.id.tabAccount)!!.performClick()
        AppStart.settle()
    }

    @Test
    fun accountTabShowsTheMarketsMenuAndOpensItsEntries() {
        val start = openAccountTab()

        assertEquals("PreferenceFragment", start.visibleFragment()!!.javaClass.simpleName)
        val shown = texts(start.screen())
        assertTrue(shown.toString(), shown.containsAll(listOf("My account", "Help", "Contact us", "In-flight entertainment", "About this app")))
        assertTrue("no country setting in the UK", "Search country" !in shown)

        start.tap(start.screen(), "About this app")
        assertTrue(start.visibleFragment() is AppInformationFragment)
    }

    @Test
    fun withoutTheServerTheBundledMenuIsShown() {
        server.stop()
        val start = openAccountTab()

        val shown = texts(start.screen())
        assertEquals(shown.toString(), listOf("My account", "Help", "About"), listOf("My account", "Help", "About").filter { it in shown })
    }
}
