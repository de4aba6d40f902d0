/*
 * Turns luggage records into per-passenger detail rows. groupByPassenger fans each luggage out to
 * its passengers and buckets the results, calling createDetailsModel once per luggage-passenger
 * pair to decide whether a row exists.
 */
package com.valraren.tda.components.flight.mapper

import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Luggage
import com.valraren.tda.components.flight.uimodels.inner.PassengerDetailsUiModel
import com.valraren.tda.components.flight.utils.FlightMapperUtils

object LuggageMapper {

    fun groupByPassenger(
        luggageList: List<Luggage>,
        carrierCode: String
    ): Map<Passenger, List<PassengerDetailsUiModel>> {
        // Luggage with a null passenger list contributes nothing, and pairs whose model is null
        // are dropped. groupBy keeps first-seen order, so with L1 for [P1, P2] and L2 for [P1], P1
        // gets two rows and P2 gets one.
        return luggageList
            .flatMap { luggage ->
                luggage.passengers?.mapNotNull { passenger ->
                    createDetailsModel(luggage, carrierCode)
                        ?.let { passenger to it }
                }.orEmpty()
            }
            .groupBy(
                keySelector = { (passenger, _) -> passenger },
                valueTransform = { (_, model) -> model }
            )
    }

    fun createDetailsModel(
        luggage: Luggage,
        carrierCode: String
    ): PassengerDetailsUiModel? {
        val description = luggage.description

        val hasDescription = !description.isNullOrEmpty()

        val isCargoOrBa = FlightMapperUtils.isCargoOrBaLuggage(luggage.category)

        // Branches are checked in order: first an isCargoOrBa category with a non-empty
        // description, then hand luggage with or without a description. Any other luggage yields
        // null and is left out of the grouping.
        return when {
            isCargoOrBa && hasDescription ->
                luggage.description?.let {
                    PassengerDetailsUiModel(title = "", subTitle = "")
                }

            FlightMapperUtils.isHandLuggage(luggage) && hasDescription ->
                luggage.description?.let {
                    PassengerDetailsUiModel(title = "", subTitle = "")
                }

            FlightMapperUtils.isHandLuggage(luggage) && !hasDescription ->
                PassengerDetailsUiModel(title = "", subTitle = "")

            else -> null
        }
    }


}
