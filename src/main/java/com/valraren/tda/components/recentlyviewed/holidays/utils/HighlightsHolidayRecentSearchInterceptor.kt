/*
 * Fills an empty holiday recent searches card in the highlights response with stored recent
 * searches. intercept finds the card of type HOLIDAY_RECENT_SEARCHES, formats its title, and asks
 * the repository for recent searches only when that card exists and has no carousel items.
 * applyRecentSearchCards then hands those items and every card of that type to the mapper. The
 * result pairs the same response object with a flag that is true only when stored searches were
 * found and applied.
 */
package com.valraren.tda.components.recentlyviewed.holidays.utils

import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.components.highlights.interactors.PrioritizedHomecardsInterceptor
import com.valraren.tda.components.highlights.mappers.HighlightsHolidayRecentSearchCardMapper
import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import com.valraren.tda.components.search.recentsearches.repository.HolidayRecentSearchRepository
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import io.reactivex.Single

/**
 * Interceptor to process the highlights cards. When the holiday recent searches card has no
 * carousel items, it gets filled with the stored holiday recent searches.
 */
class HighlightsHolidayRecentSearchInterceptor(
    private val holidayRecentSearchRepository: HolidayRecentSearchRepository,
    private val highlightsHolidayRecentSearchCardMapper: HighlightsHolidayRecentSearchCardMapper
) : PrioritizedHomecardsInterceptor {

    /**
     * Returns a Single that emits at once when no lookup is needed, and otherwise emits after the
     * repository query.
     */
    override fun intercept(response: GetHighlightsResponseWrapper): Single<Pair<GetHighlightsResponseWrapper, Boolean>> {

        val highlightsCards = response.highlightsResponse.cards

        // find returns the first match, so only the first card of this type decides isEnabled.
        val highlightsRecentSearchCard = highlightsCards.find { highlightsCard ->
            highlightsCard.type == "HOLIDAY_RECENT_SEARCHES"
        }

        // Runs before the enabled check, so the mapper is called even when the card is null or
        // already has carousel items.
        highlightsHolidayRecentSearchCardMapper.formatTitle(highlightsRecentSearchCard)

        // isNullOrEmpty covers each null step in the chain: a card with no layout, no carousel or
        // null carouselItems counts as empty, as does an empty list.
        val isEnabled = highlightsRecentSearchCard != null &&
                highlightsRecentSearchCard.layout?.carousel?.carouselItems.isNullOrEmpty()

        return if (isEnabled.not()) {
            // No Recent Search card, or its carousel already has items
            Single.just(Pair(response, false))
        } else {
            holidayRecentSearchRepository.getRecentSearchesInWindow().map { holidayRecentSearchItems ->
                if (holidayRecentSearchItems.isEmpty()) {
                    // An empty repository result gives the same false flag as having no card at
                    // all.
                    Pair(response, false)
                } else {
                    applyRecentSearchCards(highlightsCards, holidayRecentSearchItems, response)
                }
            }
        }
    }

    private fun applyRecentSearchCards(
        highlightsCards: List<HomeCard>,
        holidayRecentSearchItems: List<HolidayRecentSearchEntity>,
        response: GetHighlightsResponseWrapper
    ): Pair<GetHighlightsResponseWrapper, Boolean> {
        highlightsCards.map { highlightsCard ->
            when (highlightsCard.type) {
                "HOLIDAY_RECENT_SEARCHES" -> highlightsHolidayRecentSearchCardMapper.addRecentSearchCards(
                    holidayRecentSearchItems,
                    highlightsCard
                )
                else -> highlightsCard
            }
        }

        return Pair(response, true)
    }
}
