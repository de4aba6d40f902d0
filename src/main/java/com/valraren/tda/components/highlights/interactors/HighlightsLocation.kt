/*
 * Declares a nearby-highlights fetch in which the caller supplies the API call, and the
 * implementation decides which coordinates to pass to it.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.compkit.location.Coordinates
import io.reactivex.Single

interface HighlightsLocation {

    fun fetchHighlightsNearby(
        homeCardsApiCall: (coordinates: Coordinates) -> Single<HighlightsResponse>
    ): Single<HighlightsResponse>
}
