package com.valraren.tda.components.highlights

import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper

/**
 * a function that takes the model and changes the home cards based on the condition
 */
internal fun GetHighlightsResponseWrapper.withAdjustedGolCardVisibility(
    shouldDisplayGolHomeCard: Boolean
): GetHighlightsResponseWrapper {
    // Returns a copy and leaves the receiver unchanged. When hidden, only cards whose type is
    // exactly "MY_MESSAGES" are dropped.
    return this.copy(
        highlightsResponse = highlightsResponse.copy(
            cards = if (shouldDisplayGolHomeCard) {
                highlightsResponse.cards
            } else {
                highlightsResponse.cards.filterNot {
                    it.type == "MY_MESSAGES"
                }
            }
        )
    )
}
