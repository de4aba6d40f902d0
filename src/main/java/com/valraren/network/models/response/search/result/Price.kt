package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A holiday's price, per person and in total; either may be absent.
 */
data class Price(
    @JsonProperty("perPerson") val perPerson: PerPerson? = null,
    @JsonProperty("total") val total: PerPerson? = null
)
