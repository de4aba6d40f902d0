/*
 * Jackson maps a named group, keyed by featureCode, that lists its slots and a required fromPrice.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexGroup(

    @JsonProperty("featureCode")
    val featureCode: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("slots")
    val slots: List<MeltemexSlot>,

    @JsonProperty("fromPrice")
    val fromPrice: MeltemexPriceDetails
)
