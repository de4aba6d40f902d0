package com.valraren.tda.components.excursions

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.brightcove.player.view.BrightcoveVideoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.valraren.tda.R
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsHeaderUIModel
import com.valraren.tda.components.excursions.fragments.ExcursionsListFragment
import com.valraren.tda.components.excursions.models.*
import com.valraren.tda.components.meltemex.fragments.MeltemexConfigurationFragment
import com.valraren.tda.testing.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Browse, details and pickups (job 1 of P10), in the build's own market: the trip dashboard of a
 * booking (one added, one the Trips tab opens) offers the excursions of the booking's destination,
 * whose list opens an excursion's details; its app bar shares it and goes back, its video plays in
 * its tile, and its "check availability" opens its pickup page, which lists the hotel pickups and the
 * meeting points; a pickup chosen there opens the excursion's configuration on the trip's days. An
 * excursion the service doesn't know shows the error, without the availability button, and a retry
 * that reads.
 */
@RunWith(AppProcessRunner::class)
class ExcursionsBrowseTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theBookingsExcursionsAreListedAndOnesPickupChosen() {
        val app = AppStart()
        app.launchToHome()
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        // Müller's booking, added to the account: Palma's excursions, offered at his hotel.
        app.tap(string(R.string.booking_list_add_booking_cta))
        app.retrieveBooking("TDA654321", "Klaus", "Müller")
        app.tap((app.waitForText("Caves of Drach boat trip").parent as View).findViewById<View>(R.id.image))
        app.assertShows("Caves of Drach boat trip", "Palma old town walking tour")
        assertFalse(app.texts().toString(), app.shows("Benagil caves by boat"))
        app.tapView(R.id.tabTrips)
        app.tap("Switch trip")
        app.tap("${string(R.string.booking_list_reference)} TDA123456")
        app.tap((app.waitForText("Benagil caves by boat").parent as View).findViewById<View>(R.id.image))
        // Albufeira's excursions, none of another destination's.
        app.assertShows("Benagil caves by boat", "Albufeira old town walking tour", "Dolphin watching")
        assertFalse(app.texts().toString(), app.shows("Caves of Drach boat trip"))
        app.tap("Albufeira old town walking tour")
        app.assertShows("From the clock tower square down to the fishermen's beach, with a guide who grew up in the old town.")
        // Its heart shortlists it and says so; scrolled shut, its bar's title reads on the bar's colour.
        app.tapView(R.id.toolbar_heart)
        app.assertShows(string(R.string.excursion_shortlist_banner))
        app.waitForView<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, false)
        val bar = (app.waitForView<CollapsingToolbarLayout>(R.id.collapsing_toolbar).contentScrim as ColorDrawable).color or 0xFF000000.toInt()
        assertTrue("the bar's title is unreadable", ColorUtils.calculateContrast(app.waitForView<TextView>(R.id.toolbar_title).currentTextColor, bar) >= 4.5)
        // Its app bar shares it (its title and a short link) and its arrow goes back to the list.
        var sheet = app.tapView(R.id.toolbar_share)
        waitUntil({ "no share sheet opens" }) { sheet = sheet ?: app.followStarted(); sheet != null }
        assertEquals("${string(R.string.sharing_excursions)} Albufeira old town walking tour http://localhost:8765/s/1",
            sheet!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        app.up()
        assertEquals(ExcursionsListFragment::class.java, app.visibleFragment()!!::class.java)
        app.tap("Albufeira old town walking tour")
        // Its media names a video of the catalog, which plays in its tile.
        app.tap("Play")
        assertTrue(app.waitForView<BrightcoveVideoView>(R.id.brightcove_video_view).isPlaying)

        app.tap("Excursions check avail")
        app.assertShows(string(R.string.excursions_pickup_screen_title), "Hotel Praia da Oura, reception")
        app.tap("Excursions pickup gen tab")
        app.assertShows("Albufeira clock tower", "Albufeira marina, ticket kiosk")
        app.tap("Albufeira clock tower")
        assertEquals(MeltemexConfigurationFragment::class.java, app.visibleFragment()!!::class.java)
        // The configuration offers the trip's days (14-21 Jul 2029): the first the walk runs.
        app.assertShows("Sun 15 Jul 2029")
    }

    @Test
    fun anUnknownExcursionShowsTheErrorWithoutItsAvailabilityButton() {
        val app = AppStart()
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")

        app.openRoute("excursions_details?id=EXC-NONE")
        app.assertShows("Core error unknown title")
        assertFalse(app.texts().toString(), app.shows("Excursions check avail"))
        // Its retry's word stands out from the button's fill on the white page.
        val retry = app.waitForText(string(R.string.core_error_retry)) as TextView
        val fill = retry.backgroundTintList!!.let { it.getColorForState(retry.drawableState, it.defaultColor) }
        assertTrue(ColorUtils.calculateContrast(retry.currentTextColor, ColorUtils.compositeColors(fill, Color.WHITE)) >= 4.5)
    }

    @Test
    fun excursionCardsAndDetailItemsComeBackFromAParcel() {
        val card = roundTrip(ExcursionsCardUIModel("EXC-7", "Dolphin watching", "http://localhost/d.jpg", listOf("Mon"), true, shortlistId = 3))
        assertEquals(listOf("EXC-7", "Dolphin watching", "http://localhost/d.jpg", listOf("Mon"), true, 3L),
            listOf(card.excursionId, card.title, card.imageUrl, card.days, card.transferIncluded, card.shortlistId))
        assertEquals("My bookings", roundTrip(ExcursionsHeaderUIModel("My bookings")).excursionsBookingsCta)
        listOf(ScheduleUIModel("Daily", "Morning"), MediaUIModel("acc", "key", "vid"), PricingUIModel("€30", "€15", "EUR", "Promise", "Best price"),
            SegmentUIModel("FAM", "Family"), IncludedUIModel(2, "http://localhost/i.png", "Lunch"), GuideLanguageUIModel("English", "icon", "en", true))
            .forEach { assertEquals(it, roundTrip(it)) }
    }
}
