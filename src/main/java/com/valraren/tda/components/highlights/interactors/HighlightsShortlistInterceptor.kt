package com.valraren.tda.components.highlights.interactors

import com.valraren.network.models.response.homecards.HomeCard
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.highlights.mappers.HighlightsShortlistCardMapper
import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import io.reactivex.Single

/**
 * Priority: 1.
 *
 * Shortlist is has the highest priority at present.
 * We must filter homecards on highlights screen depending
 * on if shortlist has entries.
 * This acts as both an interceptor (may override result from response),
 * a state filter (displays/hides shortlist carousel) and a mapper.
 * All 3 concerns exist here in a single component.
 */
class HighlightsShortlistInterceptor(
    private val interactor: HighlightsShortlistInteractor,
    private val cardMapper: HighlightsShortlistCardMapper,
) : PrioritizedHomecardsInterceptor {
    override fun intercept(response: GetHighlightsResponseWrapper): Single<Pair<GetHighlightsResponseWrapper, Boolean>> {
        val highlightsCards: List<HomeCard> = response.highlightsResponse.cards

        // Only the first card of type "SHORTLIST_HOLIDAYS" is considered; any later card of that
        // type is left as it is.
        val shortlistHomeCard = highlightsCards.firstOrNull { homeCard ->
            homeCard.type == "SHORTLIST_HOLIDAYS"
        }
        // no shortlist card, or its carousel is already filled: only the header is updated.
        if (shortlistHomeCard == null || !shortlistHomeCard.layout?.carousel?.carouselItems.isNullOrEmpty()) {
            // A null card makes the header update a no-op. The count passed is the existing
            // carousel size, or 0 when the carousel is null.
            cardMapper.updateCardHeader(shortlistHomeCard, shortlistHomeCard?.layout?.carousel?.carouselItems?.size.intOrZero())
            return Single.just(Pair(response, false))
        }

        //interceptor behaviour.
        return interactor.zipShortlistWithSettings().map { (shortlistItems, shortlistNative) ->
            return@map if (shortlistItems.isEmpty()) {
                // The carousel is null or empty on this path, so the count is 0 and the header
                // update translates the theme rather than the title.
                cardMapper.updateCardHeader(shortlistHomeCard, shortlistHomeCard.layout?.carousel?.carouselItems?.size.intOrZero())
                Pair(response, false)
            } else {
                mergeHighlightCards(
                    highlightsCards,
                    Pair(shortlistItems, shortlistNative),
                    response
                )
            }
        }
    }

    /**
     * The mapper changes the shortlist card in place. The pair always carries true, so later
     * interceptors are skipped.
     */
    private fun mergeHighlightCards(
        highlightsCards: List<HomeCard>,
        shortListItems: Pair<List<ShortlistItemModel>, Boolean>,
        response: GetHighlightsResponseWrapper
    ): Pair<GetHighlightsResponseWrapper, Boolean> {

        val (filteredShortlistItems, nativeExtra) = shortListItems
        highlightsCards.map {
            if (it.type == "SHORTLIST_HOLIDAYS") {
                val validShortListCards = cardMapper.addValidShortlistCards(filteredShortlistItems, it, nativeExtra)
                validShortListCards
            } else it
        }

        return Pair(response, true)
    }
}
