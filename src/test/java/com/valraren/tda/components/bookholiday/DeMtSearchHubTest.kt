package com.valraren.tda.components.bookholiday

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.valraren.tda.R
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import com.valraren.tda.testing.*
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The search hub of the build's own market (tuidemt), which a signed-in user reaches from the home
 * feed's holiday card (signed out the market shows its agencies instead): its tabs read whole; a
 * holiday hearted in the results says so in a snackbar that reads whole; back on the form, the
 * search and the holiday viewed are listed under their titles.
 */
@RunWith(AppProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // labels take their real widths
class DeMtSearchHubTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Test
    fun theHomeHolidayCardOpensTheHubWhoseTabsReadWhole() {
        app.launchToHome()
        SearchUi(app).openSearchHubSignedIn()

        assertTrue(app.visibleFragment() is BookHolidayTabFragment)
        for (tab in listOf("Holidays", "Flights", "Excursions", "Hotels", "More")) {
            assertReadWhole(app.waitForText(tab))
        }
    }

    @Test
    fun aHeartedHolidayIsToldInTheSnackbarAndTheFormListsTheSearchAndTheViewedHolidayUnderTheirTitles() {
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchHubSignedIn()
        ui.searchHolidays()
        ui.tap(R.id.shortlist) // the first result's heart
        assertReadWhole(app.waitForText(string(R.string.shortlist_snackbar_description)))
        assertReadWhole(app.waitForView(R.id.snackbar_action))

        app.tap("Hotel Sol Playa")
        app.back()
        app.back()
        val form = ui.searchTab(0, HolidaySearchFormFragment::class.java).requireView()
        for ((title, list) in listOf(
            R.string.search_panel_my_recent_searches to R.id.my_recent_searches_list,
            R.string.search_panel_recently_viewed_holidays to R.id.recent_viewed_holidays_list
        )) {
            assertItems(form, list, 1)
            val heading = app.waitForText(string(title))
            val items = app.waitForView<View>(list)
            assertTrue("${string(title)} at ${shown(heading)}, its list at ${shown(items)}", shown(heading).bottom <= shown(items).top)
        }
    }

    /** The label shows all its text: no line cut short or broken inside a word, and all of it in the window. */
    private fun assertReadWhole(label: View) {
        val text = (label as TextView).text.toString()
        val layout = label.layout
        val lines = (0 until layout.lineCount)
        val whole = shown(label).let { it.width() == label.width && it.height() == label.height } &&
            layout.height <= label.height - label.totalPaddingTop - label.totalPaddingBottom &&
            lines.all { layout.getEllipsisCount(it) == 0 && layout.getLineWidth(it) <= layout.width } &&
            lines.all { line -> layout.getLineEnd(line).let { it == text.length || text[it - 1] == ' ' } }
        assertTrue("\"$text\" shows cut: ${label.width}x${label.height} at ${shown(label)}, ${layout.lineCount} lines", whole)
    }

    private fun shown(view: View) = Rect().also { view.getGlobalVisibleRect(it) }
}
