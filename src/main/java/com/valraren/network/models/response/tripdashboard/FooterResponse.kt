/*
 * Dashboard footer in which the title, description and nested call-to-action are all nullable.
 */
package com.valraren.network.models.response.tripdashboard

import com.fasterxml.jackson.annotation.JsonProperty

data class FooterResponse(
    @JsonProperty("title") val title: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("cta") val cta: CtaResponse?
)
