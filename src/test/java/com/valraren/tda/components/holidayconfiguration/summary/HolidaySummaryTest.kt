package com.valraren.tda.components.holidayconfiguration.summary

import android.view.View
import android.view.WindowManagerGlobal
import androidx.appcompat.widget.Toolbar
import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.holidayconfiguration.fragments.HolidayConfigurationFragment
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigurationSummaryFragment
import com.valraren.tda.components.search.SearchUi
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Price breakdown, discount and summary (job: discount, price breakdown, summary and booking) in
 * the build's own market, from a holiday searched and configured: the summary's discount link
 * opens the discount dialog, a code the backend refuses is told, one it accepts lowers the summary,
 * which hands the booking over to the web.
 */
@RunWith(AppProcessRunner::class)
class HolidaySummaryTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun discountCodeLowersTheSummaryWhichHandsOverToBooking() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchHubSignedIn()
        ui.searchHolidays()
        app.tap("Hotel Sol Playa")
        app.tap("Hotel details cta")
        assertTrue(app.visibleFragment() is HolidayConfigurationFragment)

        app.tap("Holidays price breakdown footer")
        app.assertShows("Total price", "£1.298,00", "Price per person", "£649,00")
        app.up()
        assertTrue(app.visibleFragment() is HolidayConfigurationFragment)

        app.tapView(R.id.primary_button)
        assertTrue(app.visibleFragment() is HolidayConfigurationSummaryFragment)
        app.tap(string(R.string.holidays_summary_discount_code))
        app.type(R.id.discount_code, "NOPE")
        app.tapView(R.id.action_button)
        app.assertShows(string(R.string.holidays_summary_discount_code_invalid_title))
        app.type(R.id.discount_code, "SUMMER50")
        app.tapView(R.id.action_button)
        app.assertShows("-£100,00", "£1.198,00", "£599,00")

        // Book now hands the booking to the in-app browser; the intent it starts is the hand-over.
        app.tap(app.waitForView<View>(R.id.primary_button), follow = false)
        val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val booking = browser.data!!.getQueryParameter("url")!!
        assertTrue(booking, booking.startsWith(
            "http://localhost:8765/booking/packageHolidays?packageId=PKG-PMI-SOLPLAYA~DBL~BB~F1~${SearchUi.LONDON_PALMA_FIRST_DAY}~2~0&"))
        assertTrue(booking, "total=1198.00" in booking)

        // Close, Copy link and Open in browser are in the browser bar's overflow, leaving the bar to its title.
        app.follow(browser)
        assertTrue((find(app.screen()) { it is Toolbar } as Toolbar).showOverflowMenu())
        AppStart.settle()
        val overflow = WindowManagerGlobal.getInstance().windowViews.last()
        for (item in listOf(R.string.in_app_browser_menu_close, R.string.in_app_browser_copy, R.string.in_app_browser_open_external)) {
            assertNotNull(string(item), withText(overflow, string(item)))
        }
    }
}
