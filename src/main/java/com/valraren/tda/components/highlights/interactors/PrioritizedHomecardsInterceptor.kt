package com.valraren.tda.components.highlights.interactors

import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import io.reactivex.Single

/**
 * Interceptor to allow homecards to be hidden subject to a homecard holding priority.
 * @see [SearchHomecardsRuleSet]
 * **/
interface PrioritizedHomecardsInterceptor {
    // returning true from the wrapped boolean implies "exclusive" i.e. do not override the result,
    // accept and return it up to Home on highlights screen to display.
    fun intercept(
        response: GetHighlightsResponseWrapper
    ): Single<Pair<GetHighlightsResponseWrapper, Boolean>>
}
