package com.valraren.tda.components.search.results

import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.testing.*
import com.valraren.tda.R
import com.valraren.tda.components.search.SearchUi
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.components.search.results.map.fragments.HolidaySearchMapResultsFragment
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel
import com.valraren.tda.core.paging.ResultCard
import com.valraren.tda.core.paging.adapter.ResultCardViewHolder
import com.valraren.tda.data.models.search.result.HotelBrandBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Holiday results (job: results list and map): a search's offers from GET
 * /api/v4/holidays/searchresults, lowest price first, under the bubbles of its criteria; the map
 * shows the same offers; Share hands on the search's link. Sorting by rating reorders them, best
 * rated first, the offer's deal banner only on its own tiles.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class HolidayResultsTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun theSearchsOffersAreListedUnderItsCriteriaMappedAndShared() {
        val app = AppStart()
        app.launchToHome()
        val ui = SearchUi(app)
        val results = ui.searchHolidays().requireView()

        // Palma Nova from London: three hotels, one offer per board.
        assertItems(results, R.id.base_recycler_list, 6)
        app.assertShows("6 holidays found")
        assertItems(results, R.id.bubbles_recycle_view, 4)

        // Share hands the search's link (the results route with its criteria) to the phone's share sheet.
        var chooser = app.menu(R.id.share_deep_link_id)
        waitUntil({ "nothing shared" }) { chooser = chooser ?: app.followStarted(); chooser != null }
        val link = Uri.parse(chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("holiday_result", link.host)
        assertEquals(listOf("LON", "ES-MAJ-PAL", SearchUi.LONDON_PALMA_FIRST_DAY.toString(), "2"),
            listOf("from[]", "to[]", "departureDate", "numberOfAdults").map { link.getQueryParameter(it) })

        ui.tap(R.id.holiday_search_map_results_chip, results)
        val map = app.visibleFragment()
        assertTrue(map is HolidaySearchMapResultsFragment)
        assertItems(map!!.requireView(), R.id.pins_gallery, 6)
        assertText(map.requireView(), R.id.showing_results, "6 holidays")
    }

    @Test
    fun aMapTileKeepsItsOfferThroughAParcel() {
        val tile = roundTrip(HolidaySearchMapResultsCarouselTileUiModel(7, packageId = "PKG-7", price = "£499",
            roomType = "Double room", board = Board(), bookingUrl = "http://localhost/book/7"))
        assertEquals(listOf(7, "PKG-7", "£499", "Double room", "http://localhost/book/7"),
            listOf(tile.holidayId, tile.packageId, tile.price, tile.roomType, tile.bookingUrl))
    }

    @Test
    fun aBrandBannerWithoutABoxColourShowsTheBrand() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Tda)
        val holder = ResultCardViewHolder(LayoutInflater.from(context).inflate(R.layout.result_tile_card_view, null))
        holder.bindHotelBrandBanner(ResultCard(hotelInfo = Hotel("Hotel Sol", hotelBrand = "Sol"),
            hotelBrandBanner = HotelBrandBanner(textColor = "#FFFFFF")))
        assertEquals("Sol", holder.binding.optionalHotelBrandBannerText.text.toString())
    }

    @Test
    fun sortingByRatingReordersTheOffers() {
        val app = AppStart()
        app.launchToHome()
        val results = SearchUi(app).searchHolidays().requireView()
        assertText(results, R.id.result_hotel_name_tv, "Hostal Casa Mar")

        // The toolbar's sort button shows in the window and opens the sort options.
        val toolbar = find(app.screen()) { it is Toolbar && it.menu.findItem(R.id.sort_holidays)?.isVisible == true } as Toolbar
        val sort = toolbar.menu.findItem(R.id.sort_holidays).actionView
        app.tap(find(app.screen()) { it === sort } ?: throw AssertionError("the sort button doesn't show"))
        app.tapInPopup("Best rated")
        assertText(results, R.id.result_hotel_name_tv, "Bayview Grand Palma Nova")
        assertText(results, R.id.result_price_tv, "£929pp")
        // Only Hotel Sol Playa has a deal: the first banner shown is on its tile.
        val banner = find(results) { it.id == R.id.optional_offer_banner }!!
        assertText(generateSequence(banner) { it.parent as View }.first { it.parent is RecyclerView },
            R.id.result_hotel_name_tv, "Hotel Sol Playa")
    }
}
