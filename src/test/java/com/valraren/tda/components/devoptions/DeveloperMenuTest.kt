/*
 * Opens the retrieve-booking screen from the Trips tab, picks the stub server's address in the
 * developer menu's environment dialog, and checks that the choice is stored in shared preferences.
 */
package com.valraren.tda.components.devoptions

import android.content.Context
import com.valraren.tda.R
import com.valraren.tda.testing.AppStart
import com.valraren.tda.testing.MarketRunner
import com.valraren.tda.testing.StubServerRule
import com.valraren.tda.testing.assertShows
import com.valraren.tda.testing.menu
import com.valraren.tda.testing.tap
import com.valraren.tda.testing.tapView
import com.valraren.tda.testing.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The sign-in screens' developer menu (here the Trips tab's retrieve-booking screen) switches the server environment the app calls. */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class DeveloperMenuTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun environmentPickedFromTheDeveloperMenuIsKept() {
        val start = AppStart()
        start.launchToHome()
        start.tapView(R.id.tabTrips)
        start.tapView(R.id.booking_centric_primary_button)

        start.menu(R.id.change_environment_menu_item)
        start.assertShows("Pick environment")
        // The stub server's own address is picked, so the app keeps calling the same server after
        // the switch.
        start.tap("http://localhost:8765/")

        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The write may land after the tap, so the preference is polled; the -1 default makes a
        // missing key fail.
        waitUntil({ "environment kept: ${kept.all}" }) { kept.getInt("current_api_environment", -1) == 0 }
        // Checked only after the preference is stored.
        start.assertShows("Pick environment")
    }
}
