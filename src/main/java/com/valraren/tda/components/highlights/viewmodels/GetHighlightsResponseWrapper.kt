/*
 * Pairs a highlights response with an error status; any nonzero status counts as an error.
 */
package com.valraren.tda.components.highlights.viewmodels

import com.valraren.network.models.response.highlights.HighlightsResponse

data class GetHighlightsResponseWrapper (
    var highlightsResponse: HighlightsResponse,
    var errorStatus: Int = 0
) {
    fun hasError() = errorStatus != 0
}
