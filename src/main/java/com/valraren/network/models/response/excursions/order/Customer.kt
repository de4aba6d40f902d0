package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The customer of an excursion order; only the email is shown.
 */
data class Customer(
    @JsonProperty(value = "email") val email: String? = null
)
