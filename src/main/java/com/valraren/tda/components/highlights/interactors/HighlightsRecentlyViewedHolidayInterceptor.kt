/*
 * Fills an empty recently viewed holidays card in a highlights response with locally stored
 * holidays before the response is shown. intercept finds the first card of that type. If that card
 * exists with no carousel items, intercept loads the stored items through the details interactor
 * and hands them to the card mapper; otherwise it only applies the mapper's text style. The result
 * pairs the same response with a flag that is true only when stored items were merged into it.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.recentlyviewed.holidays.mapper.HighlightsRecentlyViewedHolidayCardMapper
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import io.reactivex.Single

/**
 * Recently Viewed Holiday interceptor - fills the recently viewed holidays card with the locally stored items
 * when the highlights response sends it without items, so the highlights result is edited on the fly
 */
class HighlightsRecentlyViewedHolidayInterceptor(
    private val highlightsRecentlyViewedHolidayDetailsInteractor: RecentlyViewedHolidayDetailsInteractor,
    private val highlightsRecentlyViewedHolidayCardMapper: HighlightsRecentlyViewedHolidayCardMapper
) : PrioritizedHomecardsInterceptor {
    override fun intercept(response: GetHighlightsResponseWrapper): Single<Pair<GetHighlightsResponseWrapper, Boolean>> {
        val highlightCards = response.highlightsResponse.cards
        val rvhCard = highlightCards.firstOrNull { it.type == "RECENTLY_VIEWED_HOLIDAYS" }
        // Counted before branching, so in the loading branch this is always 0, while a card that
        // already has three carousel items gets 3 and goes straight to the text style step.
        val itemsCount = rvhCard?.layout?.carousel?.carouselItems?.size.intOrZero()
        return if (rvhCard != null && rvhCard.layout?.carousel?.carouselItems.isNullOrEmpty()) {
            // loadRecentItems emits the stored items with a promo-viewed flag; when there are no
            // stored items the card is only styled and the flag stays false.
            highlightsRecentlyViewedHolidayDetailsInteractor.loadRecentItems().map { (items, promoViewed) ->
                if (items.isEmpty()){
                    highlightsRecentlyViewedHolidayCardMapper.applyTextStyle(rvhCard, itemsCount)
                    Pair(response, false)
                }else {
                    mergeRecentlyViewedCards(highlightCards, Pair(items, promoViewed), response)
                }
            }
        } else {
            highlightsRecentlyViewedHolidayCardMapper.applyTextStyle(rvhCard, itemsCount)
            Single.just(Pair(response, false))
        }
    }

    /**
     * Populates the recently viewed holidays card of the highlights with the items stored locally
     */
    private fun mergeRecentlyViewedCards(
        highlightCards: List<HomeCard>,
        recentlyViewedHolidayItems: Pair<List<RecentlyViewedHolidayDetailEntity>, Boolean>,
        response: GetHighlightsResponseWrapper
    ): Pair<GetHighlightsResponseWrapper, Boolean> {
        val items = recentlyViewedHolidayItems.first
        val promoViewed = recentlyViewedHolidayItems.second
        // populateCard receives each card of that type along with the items and the promo flag,
        // and the same response object is returned flagged true.
        highlightCards.map { homeCard ->
            if (homeCard.type == "RECENTLY_VIEWED_HOLIDAYS") {
                highlightsRecentlyViewedHolidayCardMapper.populateCard(items, homeCard, promoViewed)
            }
        }
        return Pair(response, true)
    }

}
