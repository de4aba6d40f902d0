package com.valraren.tda.components.inappbrowser

import com.valraren.tda.testing.*
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import com.valraren.tda.core.di.route.RouteModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The in-app browser route opens the page it names, under its title, sending the headers it carries;
 * a button whose target is a web page opens that page in the in-app browser.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class InAppBrowserTest {

    @get:Rule
    val server = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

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

    @Test
    fun aButtonWithAWebPageAsItsTargetOpensItInTheBrowser() {
        // Holiday details' call to action names the data's configuration target, here a web page.
        server.restartWith("holidays.json", "\"{market}://holiday_configuration\"", "\"http://localhost:8765/web/holidays/configure\"")
        val start = AppStart()
        start.launchToHome()
        RouteModule.provideRouteFactory().launchHolidayDetails(
            HolidayDetailsExtras(
                packageId = "PKG-PMI-SOLPLAYA", hotelId = "H-PMI-101", geo = Coordinate(39.5246, 2.5381),
                title = "Hotel Sol Playa"
            ), 0
        )
        start.followStarted()

        start.tap("Hotel details cta")

        assertTrue(start.current() is InAppBrowserActivity)
        start.assertShows("Personalise your holiday")
        val page = shadowOf(start.current().findViewById<WebView>(R.id.view_webview)).lastLoadedUrl
        assertTrue(page, page.startsWith("http://localhost:8765/web/holidays/configure?packageId=PKG-PMI-SOLPLAYA"))
    }
}
