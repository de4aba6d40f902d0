/*
 * Holds one optional link per country key AT, CH or DE; an absent key stays null.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

data class WeblinkByCountries(
        @JsonProperty("AT")
        var aT: String? = null,
        @JsonProperty("CH")
        var cH: String? = null,
        @JsonProperty("DE")
        var dE: String? = null
)
