package com.valraren.network.models.request.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request model for adding excursions to the cart.
 * All field names use @JsonProperty for serialization.
 */
data class ExcursionsCartRequest(
    @JsonProperty("firstName")
    val firstName: String,

    @JsonProperty("lastName")
    val lastName: String,

    @JsonProperty("email")
    val email: String,

    @JsonProperty("extraCustomerData")
    val extraCustomerData: ExtraCustomerData? = null,

    @JsonProperty("additionalPaxData")
    val additionalPaxData: AdditionalPaxData? = null,

    @JsonProperty("newsletters")
    val newsletters: List<NewsletterItem>? = null
)
