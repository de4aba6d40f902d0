/*
 * Jackson-mapped submit response whose only field is a mutable, nullable error model that defaults
 * to null.
 */
package com.valraren.network.models.response.checkin.submit

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.error.NetworkErrorModel

data class HotelCheckInSubmitResponse(
    @JsonProperty("error")
    var error: NetworkErrorModel? = null
)
