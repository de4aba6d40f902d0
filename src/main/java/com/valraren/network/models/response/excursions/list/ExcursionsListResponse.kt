/*
 * Wraps one page of excursions together with its metadata and optional filters, each read from
 * JSON.
 */
package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.filters.FiltersApi

/**
 * Every property has a default: zeroed metadata, an empty list and null filters.
 */
data class ExcursionsListResponse(
    @JsonProperty("metaData")
    val excursionsMetaData: ExcursionsMetaData = ExcursionsMetaData(),
    @JsonProperty("excursions")
    val excursions: List<Excursion> = emptyList(),
    @JsonProperty("filters")
    val filters: FiltersApi? = null
)
