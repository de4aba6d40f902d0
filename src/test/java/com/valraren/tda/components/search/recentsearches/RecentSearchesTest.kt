/*
 * Both tests start the app at home through AppStart and drive the search tabs through SearchUi,
 * while the rule's stub server answers the app's requests. The first runs a search, goes back to
 * the form and reads the list it left behind; the second opens tabs by index (4 for "more", 3 for
 * web) and checks the intents their taps start.
 */
package com.valraren.tda.components.search.recentsearches

import com.valraren.tda.testing.*
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.bookholiday.fragments.WebSearchFragment
import com.valraren.tda.components.inappbrowser.activities.InAppBrowserActivity
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import com.valraren.tda.components.search.more.fragment.SearchMoreFormFragment
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Recent searches and the web tabs (job: recent searches): a search run is kept on the device,
 * listed under the form and run again from there; the web tab opens its page in the app's
 * browser, the "more" tab's entries their pages in the phone's browser.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class RecentSearchesTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun aSearchRunIsListedUnderTheFormAndRunsAgain() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.searchHolidays()
        // Going back from the results lands on the form, where the search just run should now be
        // listed.
        app.back()

        val form = ui.searchTab(0, HolidaySearchFormFragment::class.java).requireView()
        assertItems(form, R.id.my_recent_searches_list, 1)
        val card = form.requireViewById<RecyclerView>(R.id.my_recent_searches_list).getChildAt(0)
        assertText(card, R.id.destination, "Palma Nova")

        // Tapping the card runs the saved search again, so the results and their first hotel show
        // anew.
        app.tap(card)
        assertTrue(app.visibleFragment() is HolidaySearchResultsFragment)
        assertText(app.visibleFragment()!!.requireView(), R.id.result_hotel_name_tv, "Hostal Casa Mar")
    }

    @Test
    fun theWebAndMoreTabsOpenTheirPages() {
        SearchUi.installBrowser()
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchTab()

        ui.searchTab(4, SearchMoreFormFragment::class.java)
        // The "more" entry's page is read as the plain URL in the data string of the intent its
        // tap starts.
        assertEquals("http://localhost:8765/web/cruises", app.tap("Cruises")!!.dataString)

        val web = ui.searchTab(3, WebSearchFragment::class.java).requireView()
        ui.tap(R.id.primary_button, web)
        assertTrue(app.current() is InAppBrowserActivity)
        // The in-app browser receives the page as a URL-encoded "url" parameter in its own intent
        // data, so the check looks for the encoded form of the localhost address.
        assertTrue(app.current().intent.dataString!!.contains("url=http%3A%2F%2Flocalhost%3A8765%2Fweb%2Fhotels"))
    }
}
