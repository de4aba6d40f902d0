package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption

/**
 * The rules of a market's holiday search form: how many airports and destinations may be picked,
 * the flexible-date options, the free-text search, the party limits and defaults, and which fields
 * must be filled (groups of field names) before a search. Every part may be absent.
 */
data class HolidaySearchConfiguration(
    @JsonProperty("departureAirport") val departureAirport: Selection? = null,
    @JsonProperty("destinationList") val destinationList: Selection? = null,
    @JsonProperty("flexibility") val flexibility: Flexibility? = null,
    @JsonProperty("party") val party: Party? = null,
    @JsonProperty("defaults") val defaults: Defaults? = null,
    @JsonProperty("requiredFields") val requiredFields: List<List<String>>? = null,
    @JsonProperty("destinationSearch") val destinationSearch: DestinationSearchConfig? = null
) {

    data class Selection(
        @JsonProperty("isMultiSelectAllowed") val isMultiSelectAllowed: Boolean? = null,
        @JsonProperty("maxAllowedToSelect") val maxAllowedToSelect: Int? = null
    )

    data class Flexibility(
        @JsonProperty("isFlexibleAllowed") val isFlexibleAllowed: Boolean? = null,
        @JsonProperty("flexibleList") val flexibleList: List<FlexibleOption>? = null
    )

    data class DestinationSearchConfig(
        @JsonProperty("minChar") val minChar: Int? = null
    )

    data class Party(
        @JsonProperty("maxParty") val maxParty: Int = -1,
        @JsonProperty("maxAdults") val maxAdults: Int = -1,
        @JsonProperty("maxNonAdults") val maxNonAdults: Int = -1,
        @JsonProperty("infantMaxAge") val infantMaxAge: Int = -1,
        @JsonProperty("childrenMaxAge") val childrenMaxAge: Int = -1,
        @JsonProperty("maxInfantPerAdult") val maxInfantPerAdult: Int = -1,
        @JsonProperty("maxChildrenPerAdult") val maxChildrenPerAdult: Int = -1,
        @JsonProperty("minAdultsPerBooking") val minAdultsPerBooking: Int = -1,
        @JsonProperty("minAdultsPerInfant") val minAdultsPerInfant: Int = -1
    )

    data class Defaults(
        @JsonProperty("baseDeepLinkUrl") val baseDeepLinkUrl: String? = null,
        @JsonProperty("adults") val adults: Int = -1,
        @JsonProperty("nonAdults") val nonAdults: Int = -1
    )
}
