/*
 * Describes one transfer option bound from JSON; title and type are required, and the JSON key cta
 * fills the nullable flag ctaTypeEnabled.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Transfer (
    @param:JsonProperty("title", required = true)
    val title: String,
    @param:JsonProperty("type", required = true)
    val type: TransferType,
    @param:JsonProperty("description")
    val description: String?,
    @param:JsonProperty("direction")
    val direction: List<DirectionType>? = null,
    @param:JsonProperty("cta")
    val ctaTypeEnabled: Boolean? = null,
)
