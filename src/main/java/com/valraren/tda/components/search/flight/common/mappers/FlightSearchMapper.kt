/*
 * Converts stored flight search entities from the local tables back into network response models.
 * Each function reads the response object the entity holds and hands back a response model, so
 * callers can reuse cached configuration and the last search without another network call.
 */
package com.valraren.tda.components.search.flight.common.mappers

import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightSearchResponse
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchConfigEntity
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchResponseEntity

object FlightSearchMapper {
    fun toConfigurationResponse(entity: FlightSearchConfigEntity): FlightSearchConfigurationResponse {
        val flightSearchConfiguration = entity.response
        // The copy is built but not used; the stored response itself is returned.
        FlightSearchConfigurationResponse(
            maxParty = flightSearchConfiguration.maxParty,
            maxAdults = flightSearchConfiguration.maxAdults,
            maxNonAdults = flightSearchConfiguration.maxNonAdults,
            infantMaxAge = flightSearchConfiguration.infantMaxAge,
            childrenMaxAge = flightSearchConfiguration.childrenMaxAge,
            maxInfantPerAdult = flightSearchConfiguration.maxInfantPerAdult,
            maxChildrenPerAdult = flightSearchConfiguration.maxChildrenPerAdult,
            minAdultsPerBooking = flightSearchConfiguration.minAdultsPerBooking,
            minAdultsPerInfant = flightSearchConfiguration.minAdultsPerInfant,
            defaults = flightSearchConfiguration.defaults
        )
        return flightSearchConfiguration
    }

    /**
     * The stored response is nullable, so every field is read through a safe call; an entity saved
     * without a response yields a FlightSearchResponse whose six fields are all null rather than
     * an exception.
     */
    fun toSearchResponse(entity: FlightSearchResponseEntity): FlightSearchResponse {
        return FlightSearchResponse(
            flightFrom = entity.flightSearchResponse?.flightFrom,
            flightTo = entity.flightSearchResponse?.flightTo,
            departureDates = entity.flightSearchResponse?.departureDates,
            returnDates = entity.flightSearchResponse?.returnDates,
            startDateRange = entity.flightSearchResponse?.startDateRange,
            endDateRange = entity.flightSearchResponse?.endDateRange,
        )
    }
}
