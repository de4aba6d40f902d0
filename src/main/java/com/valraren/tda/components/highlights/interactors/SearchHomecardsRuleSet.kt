package com.valraren.tda.components.highlights.interactors

import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import com.valraren.tda.components.recentlyviewed.holidays.utils.HighlightsHolidayRecentSearchInterceptor
import io.reactivex.Single

/**
 * Loads a set of rules, running them in a specific order.
 * The interceptors delegate parts of the highlights card processing.
 */
class SearchHomecardsRuleSet(
    private val shortlistInterceptor: HighlightsShortlistInterceptor,
    private val recentlyViewedInterceptor: HighlightsRecentlyViewedHolidayInterceptor,
    private val recentSearchInterceptor: HighlightsHolidayRecentSearchInterceptor
) {
    /**
     * List order is priority order: shortlist, then recently viewed, then recent search. The first
     * interceptor that returns true ends the chain.
     */
    private val priorityQueue: List<PrioritizedHomecardsInterceptor> = listOf<PrioritizedHomecardsInterceptor>(
        shortlistInterceptor,
        recentlyViewedInterceptor,
        recentSearchInterceptor,
    )

    /**
     * Process the current item in the queue, then process the next item if not short-circuited else just returns response.
     * This essentially goes *recursively* down the queue until no more rules are present.
     * Useful for creating cards and updating them with one rule, only to modify with another rule if the result needs altering.
     * @param response request highlights response.
     * @param index the position of the current interceptor to be processed.
     */
    fun applyInterceptors(response: GetHighlightsResponseWrapper, index:Int = 0): Single<GetHighlightsResponseWrapper> {
        // must increment by rank and all non-short circuiting.
        return if (index in 0..priorityQueue.lastIndex) {
            // Each call runs one interceptor; on false it recurses with index + 1. With three
            // interceptors this is at most three nested calls.
            priorityQueue[index].intercept(response).flatMap { pair->
                if(pair.second) {
                    return@flatMap Single.just(pair.first)
                } else {
                    return@flatMap applyInterceptors(response, index.inc())
                }
            }
        } else {
            // An index outside the list, including a negative one, returns the response unchanged.
            Single.just(response)
        }
    }
}
