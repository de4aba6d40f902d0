/*
 * Support contacts: several emails and one phone number, each null when absent.
 */
package com.valraren.network.models.response.excursions.order

import com.fasterxml.jackson.annotation.JsonProperty

data class Support(
    @JsonProperty("email") val email: List<String>? = null,
    @JsonProperty("phoneNumber") val phoneNumber: String? = null
)
