/*
 * Turns stored holiday recent searches into carousel items on a home card, and translates that
 * card's title. addRecentSearchCards builds one RichCallToAction per search. Its layout holds the
 * destination names, a departure line made from the airports, and additional info with the
 * passenger counts and a reformatted departure date. Its action is a deeplink built from the same
 * search. The new items replace those in the card's carousel. Both public methods change the
 * HomeCard they are given in place and return nothing.
 */
package com.valraren.tda.components.highlights.mappers

import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.AdditionalInfo
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.recentsearches.navigation.HolidayRecentSearchNavigationBuilder
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper

class HighlightsHolidayRecentSearchCardMapper(
    private val navigationBuilder: HolidayRecentSearchNavigationBuilder,
    private val passengersTextBuilder: PassengersTextBuilder,
    private val dateUtils: DateHelper,
    private val stringProvider: StringProvider,
) {
    fun addRecentSearchCards(
        holidayRecentSearchItems: List<HolidayRecentSearchEntity>,
        holidayRecentSearchHomeCard: HomeCard
    ) {
        // At most six searches become items, kept in list order; for example ten searches give six
        // items, and an empty list gives an empty carousel.
        val recentSearchCarouselItems = holidayRecentSearchItems.take(6)
            .map { selectedSearch ->
                val deeplink = navigationBuilder.buildDeeplink(selectedSearch)
                val departureFromString = stringProvider.getString(R.string.search_panel_my_recent_searches_from_title)
                // Airport names are joined with a comma and space, so airports A and B give "A,
                // B".
                val airports = selectedSearch.departureAirports.joinToString(", ") { airport -> airport.name }
                // With no airports this gives an empty string rather than the from label on its
                // own; otherwise it is the label, a space, then the airport list.
                val title = airports.run {
                    if (this.isNotEmpty()) "$departureFromString $airports" else ""
                }
                val secondaryTemplate = selectedSearch.destinations.joinToString(", ") { destination ->
                    destination.name
                }
                // The child count is the number of child ages, and a null ages list counts as
                // zero.
                val secondaryImageTitle = passengersTextBuilder.formatCounts(
                    selectedSearch.numberOfAdults,
                    selectedSearch.childrenAges?.size.intOrZero()
                )
                val secondaryImage = AdditionalInfo(
                    secondaryImageTitle
                )
                val departureDate = formatDepartureDate(selectedSearch.departureDate)
                val selectedDate = AdditionalInfo(
                    departureDate
                )
                // Order matters for display: passengers come first, then the date.
                val dateAdditionalInfo = listOf(
                    secondaryImage,
                    selectedDate
                )

                // The destination names fill the title, and the departure text fills
                // the subtitle.
                val layoutRecentSearch = Layout(title = secondaryTemplate, subtitle = title, additionalInfo = dateAdditionalInfo)
                val actionHighlightsRecentSearch = Action(target = deeplink)

                RichCallToAction(layout=layoutRecentSearch, action=actionHighlightsRecentSearch)
            }
        // The carousel is copied with only its items replaced. When the layout is null nothing is
        // assigned. When the carousel is null it stays null, so the items are dropped.
        holidayRecentSearchHomeCard.layout?.carousel = holidayRecentSearchHomeCard.layout?.carousel?.copy(carouselItems = recentSearchCarouselItems)
    }
    /**
     * The stored date must be in FORMAT_DATE; it is parsed and then rendered again in the
     * date-picker format.
     */
    private fun formatDepartureDate(departureDate: String): String {
        return dateUtils.getStringFromDate(dateUtils.parseStringDate(departureDate, TuiDateFormat.FORMAT_DATE), TuiDateFormat.FORMAT_TUI_DATE_PICKER)
    }

    /**
     * The current title is used as a translation key and replaced in place; a null card, layout or
     * title leaves everything unchanged.
     */
    fun formatTitle(holidayRecentSearchHomeCard: HomeCard?) {
        holidayRecentSearchHomeCard?.layout?.title?.let { title ->
            holidayRecentSearchHomeCard.layout?.title = stringProvider.getTranslation(title)
        }
    }
}
