package com.valraren.tda.components.interim

import com.valraren.tda.testing.*
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.components.interim.fragments.InterimFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer

/** An information page of the Account tab shows what the server sends for its type. */
@RunWith(AppProcessRunner::class)
@Config(qualifiers = "h2000dp")
class InterimTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun contactPageShowsTheServersContactInformation() {
        val start = AppStart()
        start.launchToHome()
        start.tapView(R.id.tabAccount)

        start.tap("Contact us")

        assertTrue(start.visibleFragment() is InterimFragment)
        start.assertShows("We are here to help", "Have your booking reference ready", "Call us")
    }
}
