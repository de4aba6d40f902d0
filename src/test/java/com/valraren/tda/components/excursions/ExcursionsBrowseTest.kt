package com.valraren.tda.components.excursions

import com.brightcove.player.view.BrightcoveVideoView
import com.valraren.tda.R
import com.valraren.tda.components.meltemex.fragments.MeltemexConfigurationFragment
import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Browse, details and pickups (job 1 of P10): the trip's excursions list opens an excursion's
 * details, whose video plays in its tile and whose "check availability" opens the excursion's configuration; its pickup page lists the hotel pickups and the meeting
 * points, and a pickup chosen there opens the excursion's configuration. An excursion the service
 * doesn't know shows the error, without the availability button.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class ExcursionsBrowseTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun excursionIsFoundInTheListAndItsPickupChosen() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        // The trip dashboard's excursion carousel opens this.
        app.openRoute("excursions_results?reservationCode=TDA123456")
        app.assertShows("Caves of Drach boat trip", "Palma old town walking tour", "Mount Teide sunset tour",
            "Whale and dolphin watching", "Samaria Gorge hike")
        app.tap("Caves of Drach boat trip")
        app.assertShows("Walk through the caves to Lake Martel, one of the largest underground lakes in the world.")
        // Its media names a video of the catalog, which plays in its tile.
        app.tap("Play")
        assertTrue(app.waitForView<BrightcoveVideoView>(R.id.brightcove_video_view).isPlaying)
        app.tap("Excursions check avail")
        assertEquals(MeltemexConfigurationFragment::class.java, app.visibleFragment()!!::class.java)

        // The pickup link of the excursion's availability page.
        app.openRoute("excursion_pickup?excursionId=EXC-MAJ-CAVES")
        app.assertShows("Hotel Sol Playa, main entrance")
        app.tap("Excursions pickup gen tab")
        app.assertShows("Palma Cathedral bus stop", "S'Arenal, Balneario 6")
        app.tap("Palma Cathedral bus stop")
        assertEquals(MeltemexConfigurationFragment::class.java, app.visibleFragment()!!::class.java)
    }

    @Test
    fun anUnknownExcursionShowsTheErrorWithoutItsAvailabilityButton() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        app.openRoute("excursions_details?id=EXC-NONE")
        app.assertShows("Core error unknown title")
        assertFalse(app.texts().toString(), app.shows("Excursions check avail"))
    }
}
