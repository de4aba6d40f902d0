package com.valraren.tda.components.meltemex.viewmodels

import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationParams
import io.reactivex.Single

/**
 * Builds a [MeltemexConfigRequest] from ExcursionConfigurationParams and the user's current selection.
 */
class MeltemexConfigRequestBuilder {

    /**
     * Combines params from the Configuration Screen with the selected date.
     */
    fun buildRequest(configParams: ExcursionConfigurationParams, selectedDate: String?): Single<MeltemexConfigRequest> {
        // Wraps an already-built request in a Single so it can start a reactive chain; nothing is
        // fetched here. A null selectedDate goes through unchanged as date.
        return Single.just(
            MeltemexConfigRequest(
                hotelId = configParams.hotelId,
                fromDate = configParams.fromDate,
                toDate = configParams.toDate,
                date = selectedDate,
                bookingRef = configParams.bookingRef,
                excursionId = configParams.excursionId,
                pickupId = configParams.pickupId,
            ),
        )
    }
}
