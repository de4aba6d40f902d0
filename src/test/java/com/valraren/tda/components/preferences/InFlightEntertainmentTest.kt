/*
 * Fakes the onboard Wi-Fi before launch, then walks from the Account tab through the in-flight
 * entertainment page into the in-app browser and checks the portal URL it loaded. The Wi-Fi info
 * must be set before launchToHome, so the page finds the connection already in place.
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.net.wifi.WifiManager
import android.webkit.WebView
import com.valraren.tda.R
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.tapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * On the aircraft's Wi-Fi the in-flight entertainment page (Account tab) opens the portal the
 * settings name in the in-app browser, which loads it with the app's headers.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class InFlightEntertainmentTest {

    @get:Rule
    val server = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun onTheOnboardWifiThePortalOpensInTheBrowser() {
        // Android reports SSIDs wrapped in double quotes, so the quotes are part of the value.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("\"onboard-wifi\"") }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifi)
        val start = AppStart()
        start.launchToHome()
        start.tapView(R.id.tabAccount)

        start.tap("In-flight entertainment")
        // The connected title shows the onboard network was recognised.
        start.assertShows(app.getString(R.string.ife_connected_title))
        start.tap(app.getString(R.string.ife_view_content_cta))

        assertTrue(start.current() is InAppBrowserActivity)
        val web = shadowOf(start.current().findViewById<WebView>(R.id.view_webview))
        // The query string is cut off, so only the portal's base address is compared.
        assertEquals("http://localhost:8765/web/ife", web.lastLoadedUrl.substringBefore('?'))
    }
}
