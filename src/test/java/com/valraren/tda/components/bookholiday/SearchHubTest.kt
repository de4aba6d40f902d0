package com.valraren.tda.components.bookholiday

import com.valraren.tda.testing.*
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment
import com.valraren.tda.components.search.SearchUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Search hub (job: search hub): the Search tab shows the market's tabs from GET /v1/searchtabs,
 * the one the market marks default open; the logged-out search page of a market that searches
 * in tabs hands on to them.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class SearchHubTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theSearchTabShowsTheMarketsTabsOnItsDefaultOne() {
        val app = AppStart()
        app.launchToHome()
        SearchUi(app).openSearchTab()

        val tabs = app.current().requireViewById<TabLayout>(R.id.holiday_search_tab)
        assertEquals(listOf("Holidays", "Flights", "Excursions", "Hotels", "More"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, app.current().requireViewById<ViewPager2>(R.id.holiday_search_tabs_view_pager).currentItem)

        app.openRoute(RuntimeEnvironment.getApplication().getString(R.string.module_config_name_bookholiday))
        assertTrue(app.visibleFragment() is BookHolidayTabFragment)
    }
}
