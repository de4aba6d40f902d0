package com.valraren.tda.components.search.recentsearches

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import com.valraren.tda.testing.*
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The recent searches a customer account (Gigya market) keeps on the server: once signed in, the
 * app fetches them when it comes back to the foreground, and the search form lists them.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdatf")
class AccountRecentSearchesTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theAccountsSearchesShowOnTheFormOnceTheAppComesBack() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        ui.openSearchTab()
        // The form, opened signed out, lists no recent search.
        app.waitForView<View>(R.id.holiday_search_tab)
        assertFalse(app.shows("Majorca"))

        app.tapView(R.id.tabTrips)
        app.tap(string(R.string.customer_account_authentication_launcher_login))
        app.type(R.id.text_field_username_or_email, "anna.smith@example.com")
        app.type(R.id.text_field_password, "Sunshine2031")
        app.tap(string(R.string.authentication_login_cta))
        app.waitForText("Hotel Praia da Oura")

        app.leaveAndReturn()
        ui.openSearchTab()
        val form = ui.searchTab(0, HolidaySearchFormFragment::class.java).requireView()
        assertItems(form, R.id.my_recent_searches_list, 1)
        assertText(form.requireViewById<RecyclerView>(R.id.my_recent_searches_list).getChildAt(0), R.id.destination, "Majorca")
    }
}
