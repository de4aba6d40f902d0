package com.valraren.tda.components.holidaydetails

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.holidayconfiguration.fragments.HolidayConfigurationFragment
import com.valraren.tda.components.holidaydetails.facilities.fragments.FacilitiesFragment
import com.valraren.tda.components.holidaydetails.fragments.HolidayDetailsFragment
import com.valraren.tda.components.holidaydetails.locationandmap.fragments.LocationAndMapFragment
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Holiday details (job: details with facilities, location and room type pages): a hotel of a
 * search's results shows what the details service answers for that search (the flight from the
 * airport searched, on the day searched, priced for the party searched), and its rows open the
 * sub-pages of the same package; its call to action opens the package's configuration for the
 * same search.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class HolidayDetailsTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun detailsOfTheSearchedHolidayOpenItsFacilitiesLocationRoomTypeAndConfiguration() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        // From London on the first day offered (the package's own date has passed), for three
        // adults (the package's own party is two).
        val day = SearchUi.LONDON_PALMA_FIRST_DAY
        val form = ui.fillHolidayForm()
        ui.tap(R.id.passengers_container, form)
        ui.tap(R.id.pax_adults_add)
        app.tap("Action label done")
        ui.pause()
        ui.search { ui.tap(R.id.primary_button, form) }
        app.tap("Hotel Sol Playa")

        assertTrue(app.visibleFragment() is HolidayDetailsFragment)
        app.assertShows("Hotel Sol Playa", "Palma Nova, Majorca, Spain", "Save £100 per couple", "£649pp")

        // The price breakdown: the flights searched, on the day searched, and the price of three adults.
        app.tap("Holidays price breakdown title")
        val date = { d: LocalDate -> d.format(DateTimeFormatter.ofPattern("EEE dd MMM", Locale.UK)) }
        app.assertShows("${date(day)} Holidays price breakdown from London Gatwick\n${date(day.plusDays(7))} Holidays price breakdown from Palma",
            "£1,947")
        val breakdown = app.waitForView<Toolbar>(R.id.price_breakdown_toolbar)
        app.tap((0 until breakdown.childCount).map { breakdown.getChildAt(it) }.first { it is ImageButton })

        app.tap("Hotel details facilities")
        assertTrue(app.visibleFragment() is FacilitiesFragment)
        app.assertShows("Two outdoor pools")
        app.back()

        app.tap("Hotel details location")
        assertTrue(app.visibleFragment() is LocationAndMapFragment)
        waitUntil({ app.texts().toString() }) { app.texts().any { it.startsWith("On the promenade of Palma Nova.") } }
        app.back()

        app.tap("Hotel details cta")
        assertTrue(app.visibleFragment() is HolidayConfigurationFragment)
        app.assertShows("Hotel Sol Playa", "7 nights", "3 adults", "Double room", "Bed & breakfast")
        app.back()

        assertTrue(app.visibleFragment() is HolidayDetailsFragment)
        app.tap("Double room")
        app.assertShows("Double room", "Double room with balcony.", "Balcony", "Air conditioning")
    }

    @Test
    fun theFooterShowsThePriceInItsPriceView() {
        val app = AppStart()
        app.launchToHome()
        SearchUi(app).searchHolidays()
        app.tap("Hotel Sol Playa")

        val price = app.waitForView<TextView>(R.id.price)
        waitUntil({ "price view shows ${price.text}" }) { price.text.toString() == "£649pp" }
    }
}
