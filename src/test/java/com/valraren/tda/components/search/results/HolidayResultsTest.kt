package com.valraren.tda.components.search.results

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.results.map.fragments.HolidaySearchMapResultsFragment
import com.valraren.tda.testing.AppProcessRunner
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.followStarted
import com.valraren.tda.testing.menu
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.tapView
import com.valraren.tda.testing.type
import com.valraren.tda.testing.waitForText
import com.valraren.tda.testing.waitForView
import com.valraren.tda.testing.waitUntil
import com.valraren.tda.testing.withText
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Holiday results (job: results list and map, and sharing the search): a search's offers from GET
 * /api/v4/holidays/searchresults, lowest price first, under the bubbles of its criteria; the map
 * shows the same offers; Share hands on the search's link.
 */
@RunWith(AppProcessRunner::class)
class HolidayResultsTest {

    private lateinit var server: StubServer
    private val app = AppStart()

    @Before
    fun startServer() {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theSearchsOffersAreListedUnderItsCriteriaMappedAndShared() {
        app.launchToHome()
        // To Palma Nova, from London, on the first day London flies there (search.json: 124 days on).
        val day = LocalDate.now().plusDays(124)
        app.tapView(R.id.tabSearch)
        app.tapView(R.id.where_to_container)
        app.type(androidx.appcompat.R.id.search_src_text, "Pal")
        app.tapView(R.id.item_layout)
        app.tapView(R.id.toolbar_action_button)
        app.tapView(R.id.flying_from_container)
        app.tap("London")
        app.tapView(R.id.toolbar_action_button)
        app.tapView(R.id.when_container)
        val month = app.waitForText(day.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.UK))).parent as View
        app.tap(withText(month, day.dayOfMonth.toString())!!)
        app.tapView(R.id.primary_button)

        // Palma Nova from London: the Sol Playa package, one offer per board.
        app.assertShows("3 holidays found", "Hotel Sol Playa", "£649pp")
        assertEquals(3, items(R.id.base_recycler_list))
        assertEquals(4, items(R.id.bubbles_recycle_view))

        // Share hands the search's link (the results route with its criteria) to the phone's share sheet.
        var chooser = app.menu(R.id.share_deep_link_id)
        waitUntil({ "nothing shared" }) { chooser = chooser ?: app.followStarted(); chooser != null }
        val link = Uri.parse(chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("holiday_result", link.host)
        assertEquals(listOf("LON", "ES-MAJ-PAL", day.toString(), "2"),
            listOf("from[]", "to[]", "departureDate", "numberOfAdults").map { link.getQueryParameter(it) })

        app.tapView(R.id.holiday_search_map_results_chip)
        assertTrue(app.visibleFragment() is HolidaySearchMapResultsFragment)
        app.assertShows("3 holidays")
        assertEquals(3, items(R.id.pins_gallery))
    }

    private fun items(id: Int): Int = app.waitForView<RecyclerView>(id).adapter!!.itemCount
}
