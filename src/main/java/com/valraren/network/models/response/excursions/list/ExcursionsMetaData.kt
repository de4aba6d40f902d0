/*
 * Carries the paging counts, date range, hotel fields and recommended flag that go with an
 * excursion list, each read from its own JSON key.
 */
package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is a plain class, not a data class, so it has no generated equals or copy; its no-argument
 * form gives zero counts and null values.
 */
class ExcursionsMetaData(
    @JsonProperty("numberOfResultsPerPage")
    val numberOfResultsPerPage: Int = 0,
    @JsonProperty("totalNumberOfResults")
    val totalNumberOfResults: Int = 0,
    @JsonProperty("pageNumber")
    val pageNumber: Int = 0,
    @JsonProperty("numberOfPages")
    val numberOfPages: Int = 0,
    @JsonProperty("fromDate")
    val fromDate: String? = null,
    @JsonProperty("toDate")
    val toDate: String? = null,
    @JsonProperty("hotelId")
    val hotelId: String? = null,
    @JsonProperty("hotelName")
    val hotelName: String? = null,
    @JsonProperty("recommended")
    val recommended: Boolean? = null
)
