package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One time slot of a group: its time, the products bookable in it and, optionally, the guide
 * languages offered.
 */
data class MeltemexSlot(
    @JsonProperty("time")
    val time: MeltemexSlotTime,
    @JsonProperty("products")
    val products: List<MeltemexProductForSlot>,
    @JsonProperty("languages")
    val languages: List<MeltemexSlotLanguage>? = null
)
