package com.valraren.tda.components.search.recentsearches

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.holiday.form.fragments.HolidaySearchFormFragment
import com.valraren.tda.testing.*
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
        // The form is first opened signed out, as a user opens it before logging in.
        ui.openSearchTab()
        ui.searchTab(0, HolidaySearchFormFragment::class.java)

        app.tapView(R.id.tabTrips)
        app.tap(string(R.string.customer_account_authentication_launcher_login))
        app.logIn("anna.smith@example.com", "Sunshine2031")
        app.waitForText("Hotel Praia da Oura")

        app.leaveAndReturn()
        ui.openSearchTab()
        val form = ui.searchTab(0, HolidaySearchFormFragment::class.java).requireView()
        assertItems(form, R.id.my_recent_searches_list, 1)
        assertText(form.requireViewById<RecyclerView>(R.id.my_recent_searches_list).getChildAt(0), R.id.destination, "Majorca")
    }
}
