package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.filters.FiltersApi

/**
 * Class for search result response.
 */

data class SearchResult(

    @JsonProperty("numberOfResultsPerPage")
    var numberOfResultsPerPage: Int? = null,

    @JsonProperty("pageNumber")
    var pageNumber: Int = -1,

    @JsonProperty("numberOfPages")
    var numberOfPages: Int = -1,

    @JsonProperty("totalNumberOfResults")
    var totalNumberOfResults: Int? = null,

    @JsonProperty("filters")
    var filters: FiltersApi? = null,

    @JsonProperty("holidays")
    var holidays: List<Holiday>? = null,

    @JsonProperty("info")
    var info: Info? = null
)
