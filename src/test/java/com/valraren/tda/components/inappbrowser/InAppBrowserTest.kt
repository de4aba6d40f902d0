package com.valraren.tda.components.inappbrowser

import com.valraren.tda.testing.*
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.valraren.tda.R
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The in-app browser route opens the page it names, under its title, sending the headers it carries. */
@RunWith(AppProcessRunner::class)
class InAppBrowserTest {

    private lateinit var server: StubServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun routeOpensItsPageWithItsHeaders() {
        val start = AppStart()
        start.launchToHome()
        val route = Uri.parse(app.getString(R.string.app_config_scheme) + "://" + app.getString(R.string.module_config_name_inappbrowser))
            .buildUpon()
            .appendQueryParameter("url", "http://localhost:8765/web/terms")
            .appendQueryParameter("title", "Terms")
            .appendQueryParameter("headers", """{"tui-app-country":"GB"}""")
            .build()

        start.follow(Intent(Intent.ACTION_VIEW, route).setPackage(app.packageName))

        assertTrue(start.current() is InAppBrowserActivity)
        start.assertShows("Terms")
        val web = shadowOf(start.current().findViewById<WebView>(R.id.view_webview))
        assertEquals("http://localhost:8765/web/terms", web.lastLoadedUrl)
        assertEquals(mapOf("tui-app-country" to "GB"), web.lastAdditionalHttpHeaders)
    }
}
