/*
 * Checks the recently viewed carousels through the UI, then the holiday store directly. The first
 * test runs a holiday search with SearchUi and opens a hotel, runs an excursion search and opens a
 * card, and returns to each form's carousel to check that one entry appears. It then signs in and
 * out and waits for the excursion carousel to be gone or empty. The second test only removes id
 * "12345" from a holiday repository, which this test never adds to.
 */
package com.valraren.tda.components.recentlyviewed

import com.valraren.tda.testing.*
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.recentlyviewed.holidays.RecentlyViewedHolidayModule
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.excursion.fragments.ExcursionSearchFormFragment
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import io.reactivex.schedulers.Schedulers

/**
 * Recently viewed (job: recently viewed): a holiday opened from the results shows in the holiday
 * form's carousel, an excursion opened from its list in the excursion form's; signing out clears
 * the viewed excursions.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class RecentlyViewedTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun viewedHolidaysAndExcursionsShowInTheirCarousels() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.searchHolidays()
        // Opening the hotel from the results is what records it; the two backs then unwind the
        // screens opened since the form.
        app.tap("Hotel Sol Playa")
        app.back()
        app.back()
        // Position 0 is the holiday form's tab and 2 the excursion form's, matching
        // fillHolidayForm and fillExcursionForm in SearchUi.
        val holidays = ui.searchTab(0, HolidaySearchFormFragment::class.java).requireView()
        assertItems(holidays, R.id.recent_viewed_holidays_list, 1)
        assertText(holidays.requireViewById(R.id.recent_viewed_holidays_list), R.id.hotel_name, "Hotel Sol Playa")

        ui.searchExcursions()
        ui.tap(R.id.excursion_card_container)
        app.back()
        app.back()
        ui.openSearchTab()
        val excursions = ui.searchTab(2, ExcursionSearchFormFragment::class.java).requireView()
        assertItems(excursions, R.id.recent_viewed_excursions_list, 1)
        // This looks in the whole form view, not only inside the list as the holiday check does.
        assertText(excursions, R.id.excursion_title, "Caves of Drach boat trip")

        // Signing out clears the viewed excursions.
        app.signIn("anna.smith@example.com", "Sunshine2031")
        app.openRoute(string(R.string.module_config_name_account_details))
        app.tap(string(R.string.account_logout_label))
        ui.openSearchTab()
        // The emptied carousel shows no excursion (the form hides it).
        val form = ui.searchTab(2, ExcursionSearchFormFragment::class.java).requireView()
        // The first lambda is the failure message, built from the form's texts. A list that isn't
        // found counts as zero items through "?: 0", so the check passes whether the carousel is
        // emptied or removed.
        waitUntil({ texts(form).toString() }) { ((find(form) { it.id == R.id.recent_viewed_excursions_list } as RecyclerView?)?.adapter?.itemCount ?: 0) == 0 }
    }

    @Test
    fun removingAHolidayNoLongerStoredCompletes() {
        // test() subscribes a TestObserver and await() blocks until a terminal event;
        // assertComplete fails on an error or on no completion.
        RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsRepository().removeRecentSearch("12345")
            .subscribeOn(Schedulers.io()).test().await().assertComplete()
    }
}
