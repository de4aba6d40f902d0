/*
 * Pairs one slot time with the products listed for it, reusing network response types; Jackson
 * maps both from the keys "time" and "products".
 */
package com.valraren.tda.data.models.api.app.meltemex

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexSlotTime

data class MeltemexGroupSlot (
    @JsonProperty("time")
    val time: MeltemexSlotTime,
    @JsonProperty("products")
    val products: List<MeltemexProductForSlot>
)
