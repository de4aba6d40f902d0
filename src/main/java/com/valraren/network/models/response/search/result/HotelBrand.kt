/*
 * Hotel brand as a code and name pair, and either one stays null when absent from the JSON.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelBrand(@JsonProperty("code") val code: String? = null,
                      @JsonProperty("name") val name: String? = null,)
