/*
 * Reads the JSON key paymentDeeplink into paymentLink, the only field.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty

data class ExcursionsCartPaymentLinkResponse(
    @param:JsonProperty("paymentDeeplink")
    val paymentLink: String
)
