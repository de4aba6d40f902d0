/*
 * Groups optional customer and passenger data with newsletter settings.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Leaving out arguments yields null data blocks and a default-constructed Newsletters.
 */
data class ExcursionsCartResponse(
    @param:JsonProperty("extraCustomerData")
    val extraCustomerData: ExtraCustomerData? = null,
    @param:JsonProperty("additionalPaxData")
    val additionalPaxData: AdditionalPaxData? = null,
    @param:JsonProperty("newsletters")
    val newsletters: Newsletters = Newsletters()
)
