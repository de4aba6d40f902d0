package com.valraren.tda.components.oneapp

import com.valraren.tda.R
import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.components.oneapp.fragments.CountrySelectionFragment
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.tap
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The first start asks for the country; the one picked from its menu becomes the market the home feed is for. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class CountrySelectionTest {

    @get:Rule
    val server = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun countryPickedFromTheMenuSetsTheMarket() {
        val start = AppStart()
        start.launch()
        assertTrue(start.visibleFragment() is CountrySelectionFragment)
        // The country box names the country the device's locale proposes.
        start.assertShows("United Kingdom")

        start.tap(app.getString(R.string.country_selection_screen_country_selection_box_cta))
        start.tap("Germany")
        start.assertShows("Germany")
        start.tap(app.getString(R.string.market_selection_screen_done))
        start.tap(app.getString(R.string.country_selection_warning_message_confirm))

        assertTrue(start.visibleFragment() is HighlightsFragment)
        start.assertShows("Sommer an der Algarve")
    }
}
