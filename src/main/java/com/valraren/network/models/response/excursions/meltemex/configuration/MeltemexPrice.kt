/*
 * Jackson maps a price as a required retailPrice and a nullable discountAmount, each a
 * MeltemexPriceDetails.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexPrice(

    @JsonProperty("retailPrice")
    val retailPrice: MeltemexPriceDetails,

    @JsonProperty("discountAmount")
    val discountAmount: MeltemexPriceDetails?
)
