/*
 * Carries a discount as a title and a text value, plus the discount code and a title for that
 * code.
 */
package com.valraren.network.models.response.excursions

import com.fasterxml.jackson.annotation.JsonProperty

data class TotalDiscount(
    @param:JsonProperty("title")
    val title: String,
    @param:JsonProperty("value")
    val value: String,
    @param:JsonProperty("discountCodeTitle")
    val discountCodeTitle: String,
    @param:JsonProperty("discountCode")
    val discountCode: String
)
