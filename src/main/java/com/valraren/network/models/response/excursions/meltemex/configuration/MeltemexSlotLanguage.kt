package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A guide language offered in a slot, with its flag icon.
 */
data class MeltemexSlotLanguage(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("iconURL")
    val iconURL: String? = null
)
