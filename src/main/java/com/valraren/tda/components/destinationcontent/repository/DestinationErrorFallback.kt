/*
 * Error handler that discards the incoming error and emits the one captured at construction, so
 * destination lookups report their first failure.
 */
package com.valraren.tda.components.destinationcontent.repository

import com.valraren.network.models.response.destinations.destination.DestinationResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class DestinationErrorFallback(
    private val error: Throwable
) : Function<Throwable, SingleSource<out DestinationResponse>> {
    override fun apply(t: Throwable): SingleSource<out DestinationResponse> = Single.error(error)
}
