package com.valraren.tda.components.guides

import com.valraren.tda.R
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.shows
import com.valraren.tda.testing.tap
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The destination guide (P8 job 8), from the app's start with the account's booking selected: the
 * trip dashboard's guide tile opens the guide of the booking's country and region; the region's
 * details open a tab for the resort, the region and the country, each with its own content.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class DestinationGuideTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Test
    fun theGuideTileOpensTheRegionWhoseDetailsShowEachTabsOwnContent() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
        app.openRoute(app.current().getString(R.string.module_config_booking_trip_dashboard))
        app.tap("Destination guide")
        // One country with one region: the guide opens at the region, Algarve with its resort.
        val overview = app.current().getString(R.string.guides_destination_overview).replace("[region]", "Algarve, Albufeira")
        app.assertShows("Algarve", overview)

        app.tap(overview)
        // The resort's tab first, with its sights; the region's and the country's tabs beside it.
        app.assertShows("Albufeira", "Algarve", "Portugal", "Old Town", "Benagil caves")
        app.tap("Algarve")
        app.assertShows("Getting around", "Local food")
        assertFalse(app.shows("Old Town"))
        app.tap("Portugal")
        app.assertShows("Language", "Time zone")
        assertFalse(app.shows("Getting around"))
    }
}
