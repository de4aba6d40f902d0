package com.valraren.tda.components.sharing

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.testing.*
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Sharing a holiday found by a search (build's own market, signed in, from the home feed's card):
 * its details hand the share sheet its title and a short link the backend made for the holiday's
 * web page, which names the holiday.
 */
@RunWith(AppProcessRunner::class)
class ShareLinkTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun sharedHolidayCarriesItsShortLink() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchHubSignedIn()
        ui.searchHolidays()
        app.tap("Hotel Sol Playa")

        // The toolbar's share shows once the details are scrolled, as a user scrolls them.
        app.waitForView<RecyclerView>(R.id.holiday_details_items_rv).scrollBy(0, 2000)
        waitUntil({ "the toolbar's share stays hidden" }) { app.waitForView<View>(R.id.toolbar_share).alpha == 1f }
        // The short link comes from the backend; the share sheet opens once it has come.
        var sheet = app.tapView(R.id.toolbar_share)
        waitUntil({ "no share sheet opens" }) { sheet = sheet ?: app.followStarted(); sheet != null }
        assertEquals(Intent.ACTION_CHOOSER, sheet!!.action)
        val shared = sheet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals("${string(R.string.sharing_holidays)} Hotel Sol Playa http://localhost:8765/s/1", shared)

        // The link leads to the holiday's page.
        val page = URL(shared.substringAfterLast(' ')).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        val html = page.inputStream.bufferedReader().readText()
        assertTrue(html, "<h1>Hotel Sol Playa</h1>" in html)
    }
}
