package com.valraren.tda.components.holidayconfiguration

import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.holidayconfiguration.fragments.HolidayConfigurationFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Package configuration (jobs: configure the package; change its parts in their dialogs): the
 * configuration route of a package, as its details' call to action names it, shows the
 * configuration service's package; each dialog opened from its card posts the choice and the screen
 * shows the package priced again. A tall screen lays out every row. (Discount, price breakdown and
 * summary: summary/HolidaySummaryTest.)
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class HolidayConfigurationTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()

    @Before
    fun openTheConfiguration() {
        app.launchToHome()
        app.openRoute("holiday_configuration?packageId=PKG-PMI-SOLPLAYA")
    }

    private fun pricePerPerson(price: String) = "Holidays configurator price per person $price"

    @Test
    fun packageShowsItsSectionsAndPrice() {
        assertTrue(app.visibleFragment() is HolidayConfigurationFragment)
        app.assertShows(
            "Hotel Sol Playa", "2 adults", "7 nights", "Double room", "Bed & breakfast", "London Gatwick - Palma",
            "15kg hold bag", "Standard seat", pricePerPerson("£649")
        )
    }

    @Test
    fun roomChangedInItsDialogIsPostedAndThePriceFollows() {
        app.tap("Change room")
        app.tap("Double room sea view")
        app.tapView(R.id.primary_button)
        app.assertShows("Double room sea view", pricePerPerson("£694"))

        // Each room of the dialog opens its detail.
        app.tap("Change room")
        app.tap("Holidays rooms show more")
        app.assertShows("Double room", "Double room with balcony.", "Balcony\nAir conditioning")
    }

    @Test
    fun boardFlightSeatAndLuggageChangesArePostedAndThePriceFollows() {
        app.tap("Change board")
        app.tap("Half board")
        app.tapView(R.id.primary_button)
        app.assertShows("Half board", pricePerPerson("£744"))

        app.tap("Change flights")
        app.tap("18:20")
        app.tapView(R.id.primary_button)
        app.assertShows("18:20", pricePerPerson("£779"))

        app.tap("Change seats")
        app.tap("Extra legroom")
        app.tapView(R.id.primary_button)
        app.assertShows("Extra legroom", pricePerPerson("£829"))

        app.tap("Change luggage")
        app.tap("20")
        app.tapView(R.id.primary_button)
        app.assertShows(pricePerPerson("£847"))
    }
}
