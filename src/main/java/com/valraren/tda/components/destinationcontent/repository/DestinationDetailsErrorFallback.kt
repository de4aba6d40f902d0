/*
 * Error handler that ignores the error it receives and re-emits the error given at construction,
 * so the first failure reaches subscribers instead of the later one.
 */
package com.valraren.tda.components.destinationcontent.repository

import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class DestinationDetailsErrorFallback(
    private val error: Throwable
) : Function<Throwable, SingleSource<out DestinationDetailsResponse>> {
    override fun apply(t: Throwable): SingleSource<out DestinationDetailsResponse> = Single.error(error)
}
