/*
 * Copies the flight search configuration response field by field into the domain model, with the
 * nested defaults converted separately. The limits and the defaults model built here are what the
 * search request helper and the result URL builder read later.
 */
package com.valraren.tda.components.search.flight.common.mappers

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightsAndRoutesConfigurationDefault
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel

/**
 * Maps flight search configuration network models to domain models.
 */
class FlightsAndRoutesMapper {

    /**
     * Party and age limits are copied unchanged, with no checks or clamping.
     */
    fun toConfigurationModel(response: FlightSearchConfigurationResponse): FlightSearchConfigurationModel {
        return FlightSearchConfigurationModel(
            maxParty = response.maxParty,
            maxAdults = response.maxAdults,
            maxNonAdults = response.maxNonAdults,
            infantMaxAge = response.infantMaxAge,
            childrenMaxAge = response.childrenMaxAge,
            maxInfantPerAdult = response.maxInfantPerAdult,
            maxChildrenPerAdult = response.maxChildrenPerAdult,
            minAdultsPerBooking = response.minAdultsPerBooking,
            minAdultsPerInfant = response.minAdultsPerInfant,
            defaultValues = toDefaultsModel(response.defaults)
        )
    }

    /**
     * A null defaults block maps to null, which later makes buildUrl return an empty string and
     * makes resolvePassengerCounts count the passenger list instead of using defaults.
     */
    fun toDefaultsModel(defaultValues: FlightsAndRoutesConfigurationDefault?): FlightSearchConfigurationDefaultsModel? =
        defaultValues?.let {
            FlightSearchConfigurationDefaultsModel(
                baseDeepLinkUrl = it.baseDeepLinkUrl,
                adults = it.adults,
                nonAdults = it.nonAdults,
            )
        }
}
