/*
 * Backend contract for looking up a reservation from submitted form values, with one call per
 * booking type, each emitting an Identifier.
 */
package com.valraren.tda.components.retrievebooking.interactor

import com.valraren.tda.data.auth.marketresolver.Identifier
import io.reactivex.Single

interface RetrieveBookingSource {
    fun retrieveBooking(
        params: Map<String, String>
    ): Single<Identifier>

    fun retrieveExcursion(
        params: Map<String, String>
    ): Single<Identifier>
}
