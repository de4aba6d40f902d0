package com.valraren.tda.components.search.flight.common.mappers

import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity

/**
 * Builder interface for creating flight search result urls.
 *
 * Implementations construct a URL based on the flight search filters and
 * the search configuration.
 */
interface FlightSearchResultUrlBuilder {

    /**
     * Builds a flight search result URL.
     *
     * @param flightSearchEntity The flight search entity containing the
     * selected filters.
     * @param flightSearchConfigurationModel The configuration model providing
     * default values.
     *
     * @return The constructed URL as a String, or an empty String if required
     * configuration is missing.
     */
    fun buildUrl(
        flightSearchEntity: FlightSearchEntity,
        flightSearchConfigurationModel: FlightSearchConfigurationModel
    ): String
}
