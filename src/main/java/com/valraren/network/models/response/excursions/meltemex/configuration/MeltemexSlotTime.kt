package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A slot's time: its code ("0000" marks a placeholder slot) and the time shown.
 */
data class MeltemexSlotTime(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("value")
    val value: String
)
