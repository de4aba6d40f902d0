/*
 * Fetches the Meltemex checkout for a booking summary: it first builds the request payload from
 * stored selections and the promotion, then posts it to the travel API.
 */
package com.valraren.tda.components.meltemex.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexCheckoutResponse
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import io.reactivex.Single

class MeltemexCheckoutRepository constructor(
    private val api: TravelApiService,
    private val request: MeltemexCheckoutRequestBuilder
) {

    fun fetchCheckout(
        summaryRequest: MeltemexSummaryData
    ): Single<MeltemexCheckoutResponse> {
        // The API call runs only after the request Single succeeds, and it uses the summary's
        // excursion id; a failure while building the request fails the whole fetch.
        return request.buildCheckoutRequest(
            summaryData = summaryRequest
        ).flatMap { checkoutRequest -> api.getMeltemexCheckout(summaryRequest.excursionId, checkoutRequest) }
    }
}
