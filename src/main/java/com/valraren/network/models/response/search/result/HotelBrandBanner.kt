/*
 * Banner styling for a hotel brand, with image, box colour and text colour held as strings that
 * stay null when missing from the JSON.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelBrandBanner(@JsonProperty("image") val image: String? = null,
                            @JsonProperty("boxColor") val boxColor: String? = null,
                            @JsonProperty("textColor") val textColor: String? = null,)
