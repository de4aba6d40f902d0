/*
 * Each test launches to home and reaches InAppBrowserActivity, either through a view intent on the
 * app's scheme and browser module name or through a holiday-details button. It then reads the
 * WebView's Robolectric shadow for the last loaded URL and headers. The credentials test must
 * raise the auth challenge, answer it, and only then start downloads, whose requests the shadowed
 * DownloadManager keeps.
 */
package com.valraren.tda.components.inappbrowser

import com.valraren.tda.testing.*
import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.core.util.Pair
import com.valraren.network.models.common.Coordinate
import com.valraren.tda.R
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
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
 * Basic credentials entered for a page go with its downloads and no other host's; a button whose target is
 * a web page opens that page in the in-app browser.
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
        // The route's host is the browser module name; url, title and headers go as query
        // parameters, headers as a JSON object later expected back as a one-entry map.
        val route = Uri.parse(app.getString(R.string.app_config_scheme) + "://" + app.getString(R.string.module_config_name_inappbrowser))
            .buildUpon()
            .appendQueryParameter("url", "http://localhost:8765/web/terms")
            .appendQueryParameter("title", "Terms")
            .appendQueryParameter("headers", """{"tui-app-country":"GB"}""")
            .build()

        // setPackage keeps the view intent inside this app instead of offering it to other
        // handlers.
        start.follow(Intent(Intent.ACTION_VIEW, route).setPackage(app.packageName))

        assertTrue(start.current() is InAppBrowserActivity)
        start.assertShows("Terms")
        // The shadow records the URL and the additional headers of the WebView's last loadUrl
        // call.
        val web = shadowOf(start.current().findViewById<WebView>(R.id.view_webview))
        assertEquals("http://localhost:8765/web/terms", web.lastLoadedUrl)
        assertEquals(mapOf("tui-app-country" to "GB"), web.lastAdditionalHttpHeaders)
    }

    @Test
    fun basicCredentialsGoOnlyWithDownloadsFromTheHostThatAskedForThem() {
        val start = AppStart()
        start.launchToHome()
        val route = Uri.parse(app.getString(R.string.app_config_scheme) + "://" + app.getString(R.string.module_config_name_inappbrowser))
            .buildUpon().appendQueryParameter("url", "http://localhost:8765/web/terms").build()
        start.follow(Intent(Intent.ACTION_VIEW, route).setPackage(app.packageName))
        // Granted before the downloads below start, so they run with storage permission already in
        // place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val browser = start.visibleFragment() as InAppBrowserFragment
        val view = start.current().findViewById<WebView>(R.id.view_webview)
        val web = shadowOf(view)
        // Raises the challenge from host localhost for realm docs, as the page would; the
        // credentials given next belong to this host.
        web.webViewClient.onReceivedHttpAuthRequest(view, HttpAuthHandler(), "localhost", "docs")
        // Answers the pending challenge; this must come after the challenge above and before the
        // downloads.
        browser.proceedWithCredentials(Pair("anna", "secret"))

        web.downloadListener.onDownloadStart("http://localhost:8765/docs/a.pdf", "", "filename=a.pdf", "application/pdf", 0)
        web.downloadListener.onDownloadStart("http://example.com/b.pdf", "", "filename=b.pdf", "application/pdf", 0)

        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Collects the values of every Authorization header on the download with the given id.
        fun authorization(id: Long) = shadowOf(downloads.getRequest(id)).requestHeaders.filter { it.first == "Authorization" }.map { it.second }
        // Ids follow enqueue order: 0 is the localhost download, which carries exactly one Basic
        // header, and 1 is the example.com one, which carries none.
        assertEquals(listOf("Basic YW5uYTpzZWNyZXQ="), authorization(0))
        assertEquals(emptyList<String>(), authorization(1))
    }

    @Test
    fun aButtonWithAWebPageAsItsTargetOpensItInTheBrowser() {
        // Holiday details' call to action names the data's configuration target, here a web page.
        server.restartWith("holidays.json", "\"{market}://holiday_configuration\"", "\"http://localhost:8765/web/holidays/configure\"")
        val start = AppStart()
        start.launchToHome()
        // Opens holiday details straight from the route factory, skipping search.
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
        // Only the prefix is checked because more query parameters may follow packageId; the
        // loaded URL doubles as the failure message.
        assertTrue(page, page.startsWith("http://localhost:8765/web/holidays/configure?packageId=PKG-PMI-SOLPLAYA"))
    }
}
