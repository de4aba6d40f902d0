/*
 * Records how many tickets were chosen for one product, keyed by the product id, as Jackson-mapped
 * JSON.
 */
package com.valraren.tda.data.models.api.app.meltemex

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexTicketsPerProductSelection (
    @JsonProperty("productId")
    val productId: String,
    @JsonProperty("numberOfSelectedTickets")
    val numberOfSelectedTickets: Int
)
