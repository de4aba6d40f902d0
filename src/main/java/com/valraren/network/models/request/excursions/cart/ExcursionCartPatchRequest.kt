/*
 * Request body carrying one discount code, serialized by Jackson as "discountCode".
 */
package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionCartPatchRequest(
    @JsonProperty("discountCode")
    val discountCode: String
)
